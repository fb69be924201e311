package com.velvazo.beileieducation.bean.teacher;

import android.view.View;

import com.velvazo.beileieducation.R;

/**
 * One student of a course in the teacher's sign-in grid. STATUS is the student's state for
 * the course today: "1" signed in at class start, "2" signed out at class end, "3" absent, anything
 * else not signed yet.
 */
public class StudentForTeacherSingData {
    private String ID;
    private String NAME;
    private String GENDER;
    private String GRADE;
    private String CLASS;
    private String PLACE;
    /**
     * STATUS has no getter; configStatusBackground is its only reader.
     */
    private String STATUS;
    /**
     * transient keeps it out of serialized form. It only holds the grid's selection and starts
     * false after parsing.
     */
    private transient boolean select;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getGENDER() {
        return GENDER;
    }

    public String getGRADE() {
        return GRADE;
    }

    public String getCLASS() {
        return CLASS;
    }

    public String getPLACE() {
        return PLACE;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Comparing with the string literal first means a null STATUS falls through to the normal
     * background instead of throwing.
     */
    public void configStatusBackground(View view) {
        if ("1".equals(STATUS)) {
            view.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_sign_in);
        } else if ("2".equals(STATUS)) {
            view.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_sign_out);
        } else if ("3".equals(STATUS)) {
            view.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_absent);
        } else {
            view.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_normal);
        }
    }
}
