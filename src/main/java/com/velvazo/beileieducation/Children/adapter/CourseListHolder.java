/*
 * Holds the image, text views and card container of one course row; findView fills them and
 * refreshView reads them.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CourseListHolder {
    ImageView img;
    TextView mCourseName;
    TextView mCourseTearch;
    TextView mCourseTime;
    TextView mCourseAdd;
    TextView tv_grade;
    View layout_card;
}
