/*
 * Read-only student profile with a nested list of parent records. It implements Serializable so it
 * can pass through Java serialization, for example as an object extra. No serialVersionUID is
 * declared, so the runtime derives one from the class shape. Adding or removing a field then
 * changes that id, and older serialized copies fail to read back.
 */
package com.velvazo.beileieducation.bean;

import java.io.Serializable;
import java.util.List;

public class StudentCenterObject implements Serializable {
    private String id;
    private String name;
    private String gender;
    private String birthday;
    private String age;
    private String school;
    private String grade;
    private String classes;
    private String teacher;
    private String photo;
    /**
     * ParentsBean must stay Serializable. Otherwise serializing a profile with a non-empty list
     * throws NotSerializableException. The concrete list that fills this field must be
     * serializable as well.
     */
    private List<ParentsBean> parents;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAge() {
        return age;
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

    public String getPhoto() {
        return photo;
    }

    public List<ParentsBean> getParents() {
        return parents;
    }

    /**
     * Static, so it can be serialized without an outer instance. It holds only a name and a
     * relation string.
     */
    public static class ParentsBean implements Serializable {
        private String name;
        private String relation;

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }
    }
}
