/*
 * Read-only record of a past class placement: time, school, grade, class and teacher, all strings.
 * The private fields are set only through reflection.
 */
package com.velvazo.beileieducation.bean;

public class HistoryClassData {
    private String time;
    private String school;
    private String grade;
    private String classes;
    private String teacher;

    public String getTime() {
        return time;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getClasses() {
        return classes;
    }

    public String getTeacher() {
        return teacher;
    }
}
