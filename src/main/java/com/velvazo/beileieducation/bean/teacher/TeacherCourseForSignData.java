/*
 * Read-only course row for sign-in. It mixes upper-case fields (ID, NAME, TEACHER_NAME, PLACE)
 * with lower-case ones (class_time, applicable_grade). A reflection-based filler matches each
 * field name exactly, so renaming any of them breaks that mapping.
 */
package com.velvazo.beileieducation.bean.teacher;

public class TeacherCourseForSignData {
    private String ID;
    private String NAME;
    private String TEACHER_NAME;
    private String PLACE;
    private String class_time;
    private String applicable_grade;

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getTEACHER_NAME() {
        return TEACHER_NAME;
    }

    public String getPLACE() {
        return PLACE;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getApplicable_grade() {
        return applicable_grade;
    }
}
