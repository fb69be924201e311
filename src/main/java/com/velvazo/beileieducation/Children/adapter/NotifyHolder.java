/*
 * Holds the three text views and the card container of one row, so they can be reused across
 * binds.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.TextView;

class NotifyHolder {
    public TextView txtTitle;
    public TextView txtContent;
    public TextView txtTime;
    public View layout_card;
}
