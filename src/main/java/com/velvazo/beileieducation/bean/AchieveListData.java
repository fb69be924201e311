/*
 * Read-only row of a list: id, title, creation time and one preview string. The private fields are
 * set only through reflection, because no setter or constructor writes them.
 */
package com.velvazo.beileieducation.bean;

public class AchieveListData {
    private String id;
    private String title;
    private String create_time;
    private String preview;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPreview() {
        return preview;
    }
}
