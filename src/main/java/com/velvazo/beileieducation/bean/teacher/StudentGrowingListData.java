/*
 * Read-only growth-record list row with an id, a name and a creation date. createTitle builds the
 * display title from the name.
 */
package com.velvazo.beileieducation.bean.teacher;

public class StudentGrowingListData {
    private String ID;
    private String NAME;
    private String CREATEDATE;

    public String getID() {
        return ID;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    /**
     * Appends a fixed suffix to NAME. When NAME is null, Java string concatenation writes "null"
     * in front of the suffix.
     */
    public String createTitle() {
        return NAME + "的成长记录";
    }
}
