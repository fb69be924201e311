package com.velvazo.beileieducation.Children.adapter;

import android.widget.TextView;

/**
 * Four text views for one history row, found in findView and filled in refreshView.
 */
class ClassHostoryHolder {
    TextView mSchool,mClass,mTeacher,mTime;
}
