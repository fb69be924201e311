/*
 * Holds one date's sign records as two parallel sets of string fields, told apart by the suffixes
 * 1 and 2, plus a single cardstatus that belongs to neither set. Each set has a begin and end
 * time, a begin and end address, an absent value, a reason, a course id and a card log id. Every
 * value is a String and the accessors only read and write fields, so callers must do any parsing
 * into times, flags or numbers themselves. SignBean uses this type as its first type argument,
 * next to SignObject.
 */
package com.velvazo.beileieducation.bean;

public class SignDataNew {
    private String date;
    /**
     * Fields ending in 1 form the first set; the matching fields ending in 2 start at begin_time2
     * and mirror them one for one.
     */
    private String begin_time1;
    private String end_time1;
    private String absent1;
    private String begin_address1;
    private String end_address1;
    private String reason1;
    private String begin_time2;
    private String end_time2;
    private String absent2;
    private String begin_address2;
    private String end_address2;
    private String reason2;
    /**
     * The course ids are declared apart from the rest of their sets; course_id1 belongs to set 1
     * and course_id2 to set 2.
     */
    private String course_id1;
    private String course_id2;
    /**
     * A single value for the whole record, not split by set; nothing here relates it to either
     * set's fields.
     */
    private String cardstatus;

    /**
     * These accessors appear above their fields; Java resolves fields anywhere in the class, so
     * the order has no effect.
     */
    public String getCard_log_id1() {
        return card_log_id1;
    }

    public void setCard_log_id1(String card_log_id1) {
        this.card_log_id1 = card_log_id1;
    }

    public String getCard_log_id2() {
        return card_log_id2;
    }

    public void setCard_log_id2(String card_log_id2) {
        this.card_log_id2 = card_log_id2;
    }

    /**
     * Card log ids for set 1 and set 2, matching the other suffixed fields.
     */
    private String card_log_id1;
    private String card_log_id2;

    public String getCourse_id2() {
        return course_id2;
    }

    public void setCourse_id2(String course_id2) {
        this.course_id2 = course_id2;
    }

    public String getCourse_id1() {
        return course_id1;
    }

    public void setCourse_id1(String course_id1) {
        this.course_id1 = course_id1;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBegin_time1() {
        return begin_time1;
    }

    public void setBegin_time1(String begin_time1) {
        this.begin_time1 = begin_time1;
    }

    public String getEnd_time1() {
        return end_time1;
    }

    public void setEnd_time1(String end_time1) {
        this.end_time1 = end_time1;
    }

    public String getBegin_address1() {
        return begin_address1;
    }

    public void setBegin_address1(String begin_address1) {
        this.begin_address1 = begin_address1;
    }

    public String getEnd_address1() {
        return end_address1;
    }

    public void setEnd_address1(String end_address1) {
        this.end_address1 = end_address1;
    }

    public String getAbsent1() {
        return absent1;
    }

    public void setAbsent1(String absent1) {
        this.absent1 = absent1;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getReason1() {
        return reason1;
    }

    public void setReason1(String reason1) {
        this.reason1 = reason1;
    }

    public String getBegin_time2() {
        return begin_time2;
    }

    public void setBegin_time2(String begin_time2) {
        this.begin_time2 = begin_time2;
    }

    public String getEnd_time2() {
        return end_time2;
    }

    public void setEnd_time2(String end_time2) {
        this.end_time2 = end_time2;
    }

    public String getBegin_address2() {
        return begin_address2;
    }

    public void setBegin_address2(String begin_address2) {
        this.begin_address2 = begin_address2;
    }

    public String getEnd_address2() {
        return end_address2;
    }

    public void setEnd_address2(String end_address2) {
        this.end_address2 = end_address2;
    }

    public String getAbsent2() {
        return absent2;
    }

    public void setAbsent2(String absent2) {
        this.absent2 = absent2;
    }

    public String getReason2() {
        return reason2;
    }

    public void setReason2(String reason2) {
        this.reason2 = reason2;
    }
}
