package com.velvazo.beileieducation.bean;

/**
 * A student of the class, with whether a parent confirmed the pick-up that day.
 */
public class TeacherReceiveData extends TeacherChildData {
    /**
     * An int, so a missing key reads as 0.
     */
    private int has_received;

    public int getHas_received() {
        return has_received;
    }
}
