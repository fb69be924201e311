/*
 * Read-only questionnaire list row. It holds id, title, creation time and topics as strings, plus
 * two int flags, is_available and has_submit. Both flags are primitive, so a missing value reads
 * as 0.
 */
package com.velvazo.beileieducation.bean;

public class QusetionListData {
    private String id;
    private String title;
    private String create_time;
    private String topics;
    private int is_available;
    private int has_submit;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTopics() {
        return topics;
    }

    public int getIs_available() {
        return is_available;
    }

    public int getHas_submit() {
        return has_submit;
    }
}
