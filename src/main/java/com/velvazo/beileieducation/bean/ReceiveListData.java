/*
 * Read-only pick-up row: date, time and an int has_received flag that defaults to 0 when absent.
 */
package com.velvazo.beileieducation.bean;

public class ReceiveListData {
    private String date;
    private String time;
    private int has_received;

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getHas_received() {
        return has_received;
    }
}
