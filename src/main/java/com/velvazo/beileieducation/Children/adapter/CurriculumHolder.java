/*
 * Holds the text views and two plain views of one row, so binding code can reach them without
 * searching the view tree again.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.TextView;

class CurriculumHolder {
    public TextView txtWeek;
    public TextView txtSubject;
    public TextView txtAddress;

    public TextView tv_curriculum_time;
    public View view_line;
    public View layout_card;
    public TextView tv_cancle_subject;
}
