/*
 * Holds the name and info text views of one child row so the row can be reused.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.widget.TextView;

class TeacherChildHolder {

    TextView mName, mInfo;

}
