/*
 * Read-only profile of the signed-in user, with identity, school and class placement, personal
 * details and contact strings. The only non-String field is user_type, which is a primitive int,
 * so an absent value reads as 0 and matches none of the documented types. The fields have getters
 * only, so they are set through reflection and stay fixed afterwards.
 */
package com.velvazo.beileieducation.bean;

/**
 * Logged-in user; user_type 1 is a student (parent side), 2 and 3 are teachers.
 */
public class LoginObject {
    private String id;
    private String name;
    private int user_type;
    /**
     * A separate String from user_type. Nothing in this class links the two.
     */
    private String type;
    private String identity_code;
    private String grade;
    private String classes;
    private String school;
    private String classes_preview;
    private String school_logo;
    private String gender;
    /**
     * Age is held as text, not a number, so callers must parse it before doing any arithmetic.
     */
    private String age;
    /**
     * Parents is a single string here, whereas StudentCenterObject holds a list of parent records.
     */
    private String parents;
    private String photo;
    private String phone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getType() {
        return type;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public String getGrade() {
        return grade;
    }

    public String getClasses() {
        return classes;
    }

    public String getSchool() {
        return school;
    }

    public String getClasses_preview() {
        return classes_preview;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getParents() {
        return parents;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }
}
