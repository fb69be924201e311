/*
 * Read-only student row: id, name, gender, grade name and class, all strings. TeacherReceiveData
 * extends it and adds has_received, so any change to these fields also changes that subclass.
 */
package com.velvazo.beileieducation.bean;

public class TeacherChildData {
    private String id;
    private String name;
    private String gender;
    private String grade_name;
    private String classes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public String getClasses() {
        return classes;
    }
}
