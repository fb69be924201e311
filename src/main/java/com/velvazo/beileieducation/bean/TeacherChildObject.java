/*
 * Read-only pair of ints, participates and total. Both default to 0 when absent, so a ratio
 * computed from them must guard against a total of 0.
 */
package com.velvazo.beileieducation.bean;

public class TeacherChildObject {
    private int participates;
    private int total;

    public int getParticipates() {
        return participates;
    }

    public int getTotal() {
        return total;
    }
}
