/*
 * Read-only schedule row: id, name, address, class time and a weekly string. Every field is a
 * String, and the fields are filled only through reflection.
 */
package com.velvazo.beileieducation.bean;

public class CourseScheduleData {
    private String id;
    private String name;
    private String address;
    private String class_time;
    private String course_weekly;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getCourse_weekly() {
        return course_weekly;
    }
}
