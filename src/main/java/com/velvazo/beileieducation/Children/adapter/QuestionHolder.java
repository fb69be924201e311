/*
 * Holds the time, title, count and card views of a questionnaire row, as set by
 * QuestionListAdapter.findView.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.TextView;

class QuestionHolder {
    TextView mTime;
    TextView mTitle;
    TextView mNum;
    public View layout_card;
}
