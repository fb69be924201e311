/*
 * Read-only course row for a list. Unlike CourseDetailObject, the teacher here is a plain string
 * rather than a nested record, and there are no counts. There are only getters, so the values come
 * through reflection.
 */
package com.velvazo.beileieducation.bean;

public class CourseListData {
    private String id;
    private String name;
    private String teacher;
    private String class_time;
    private String address;
    private String applicable_grade;
    private String preview;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getAddress() {
        return address;
    }

    public String getApplicable_grade() {
        return applicable_grade;
    }

    public String getPreview() {
        return preview;
    }
}
