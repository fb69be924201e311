/*
 * Holds volunteer counts for one named entry with an id: a total plus separate student, parent and
 * social counts as ints, and plain accessors for each. Nothing in the class computes or checks
 * total against the three parts, so the values stay exactly as set.
 */
package com.velvazo.beileieducation.bean;

public class VolunteerStatisticsData {

    /**
     * Stored on its own rather than derived: student 3, parent 2 and social 1 can sit beside any
     * total value.
     */
    private int total;
    private String id;
    private int student_volunteers;
    private String name;
    private int parent_volunteers;
    private int social_volunteers;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStudent_volunteers() {
        return student_volunteers;
    }

    public void setStudent_volunteers(int student_volunteers) {
        this.student_volunteers = student_volunteers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent_volunteers() {
        return parent_volunteers;
    }

    public void setParent_volunteers(int parent_volunteers) {
        this.parent_volunteers = parent_volunteers;
    }

    public int getSocial_volunteers() {
        return social_volunteers;
    }

    public void setSocial_volunteers(int social_volunteers) {
        this.social_volunteers = social_volunteers;
    }
}
