package com.velvazo.beileieducation.system.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items revealed when a row of a SwipeMenuListView is swiped.
 */
public class SwipeMenu {
    /**
     * Read by MenuRow in insertion order to build the buttons and sum the menu width.
     */
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
