/*
 * Holds the identity behind a sign record: the user's id and name, plus the school, grade and
 * class, each as an id and a display name. All values are plain Strings with pass-through
 * accessors, and nothing here checks that an id and its name agree. SignBean uses this type as its
 * second type argument.
 */
package com.velvazo.beileieducation.bean;

public class SignObject {
    /**
     * The ids and names come in pairs (classes, grade, school); the accessor order below does not
     * follow the field order.
     */
    private String classes_id;
    private String classes_name;
    private String grade_id;
    private String grade_name;
    private String name;
    private String school_id;
    private String school_name;
    private String user_id;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getClasses_id() {
        return classes_id;
    }

    public void setClasses_id(String classes_id) {
        this.classes_id = classes_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getClasses_name() {
        return classes_name;
    }

    public void setClasses_name(String classes_name) {
        this.classes_name = classes_name;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }
}
