package com.velvazo.beileieducation.bean;

public class TeacherReceiveData {
    private String name;
    private String gender;
    private String grade_name;
    private String classes;
    private int has_received;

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

    public int getHas_received() {
        return has_received;
    }
}
