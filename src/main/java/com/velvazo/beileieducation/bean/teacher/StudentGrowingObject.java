/*
 * Read-only growth record for one student. It holds basic details and a set of assessment strings,
 * each with a getter, while createTitle joins NAME with the same fixed suffix used by
 * StudentGrowingListData. Every field is a String, so scores or attendance arrive as text and must
 * be parsed before any arithmetic. The fields are filled only through reflection.
 */
package com.velvazo.beileieducation.bean.teacher;

public class StudentGrowingObject {
    private String NAME;
    private String CREATEDATE;
    private String GENDER;
    private String AGE;
    private String GRADE;
    private String COMPREHENSIVE;
    private String RESULTS;
    private String REWPUN;
    private String MORAL;
    private String SPORTS;
    private String ART;
    private String HYGIENE;
    private String ATTENDANCE;

    public String getNAME() {
        return NAME;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public String getGENDER() {
        return GENDER;
    }

    public String getAGE() {
        return AGE;
    }

    public String getGRADE() {
        return GRADE;
    }

    public String getCOMPREHENSIVE() {
        return COMPREHENSIVE;
    }

    public String getRESULTS() {
        return RESULTS;
    }

    public String getREWPUN() {
        return REWPUN;
    }

    public String getMORAL() {
        return MORAL;
    }

    public String getSPORTS() {
        return SPORTS;
    }

    public String getART() {
        return ART;
    }

    public String getHYGIENE() {
        return HYGIENE;
    }

    public String getATTENDANCE() {
        return ATTENDANCE;
    }

    /**
     * If NAME is null, the result starts with "null", because Java converts a null reference to
     * that text when concatenating.
     */
    public String createTitle() {
        return NAME + "的成长记录";
    }
}
