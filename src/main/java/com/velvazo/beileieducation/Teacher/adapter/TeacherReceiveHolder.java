/*
 * Holds one row's name and info text views and the card layout whose background shows the received
 * flag.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TeacherReceiveHolder {

    TextView mName, mInfo;
    LinearLayout mTeacher;

}
