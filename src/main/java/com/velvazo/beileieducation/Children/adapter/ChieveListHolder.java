/*
 * Holds the row widgets that findView looks up, so refreshView can fill them without searching the
 * view again.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChieveListHolder {
    ImageView imageView;
    TextView mTitle;
    TextView mTime;
    View layout_card;
}
