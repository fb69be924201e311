/*
 * Read-only message entry: id, objectId, a numeric type, title and summary. type is a primitive
 * int and defaults to 0 when absent.
 */
package com.velvazo.beileieducation.bean;

public class MessageData {
    private String id;
    private String objectId;
    private int type;
    private String title;
    private String summary;

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
