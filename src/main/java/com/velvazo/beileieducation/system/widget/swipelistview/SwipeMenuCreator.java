package com.velvazo.beileieducation.system.widget.swipelistview;

/**
 * Fills the menu of one list row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {
    /**
     * An empty menu gives a row that cannot open, because its width is 0.
     */
    void create(SwipeMenu menu);
}
