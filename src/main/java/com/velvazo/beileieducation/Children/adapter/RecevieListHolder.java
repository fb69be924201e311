/*
 * Holds the date, status and time text views plus the card and view_line of one ReceiveListAdapter
 * row.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.TextView;

class RecevieListHolder {
    TextView mdate;
    TextView mType;
    TextView mTime;
    public View layout_card;
    public View view_line;
}
