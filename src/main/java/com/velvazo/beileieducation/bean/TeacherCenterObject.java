/*
 * Read-only teacher profile that implements Serializable, so it can be written with Java object
 * serialization. No serialVersionUID is declared, so changing its fields changes the derived id.
 */
package com.velvazo.beileieducation.bean;

import java.io.Serializable;

public class TeacherCenterObject implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;
    private String photo;
    /**
     * Primitive int, so it reads 0 when absent. The meanings of other values are not defined in
     * this class.
     */
    private int is_master;
    private String grade;
    private String classes;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoto() {
        return photo;
    }

    public int getIs_master() {
        return is_master;
    }

    public String getGrade() {
        return grade;
    }

    public String getClasses() {
        return classes;
    }
}
