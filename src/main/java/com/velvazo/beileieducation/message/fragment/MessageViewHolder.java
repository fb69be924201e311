/*
 * Holds the title, summary and card views of one row.
 */
package com.velvazo.beileieducation.message.fragment;

import android.view.View;
import android.widget.TextView;

class MessageViewHolder {
    TextView mTitle;
    TextView mSummary;
    public View layout_card;
}
