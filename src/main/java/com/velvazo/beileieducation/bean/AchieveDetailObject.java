/*
 * Read-only holder for one detail record: title, publisher, creation time, content and a list of
 * preview entries. No setter or constructor assigns the private fields, so they are filled only
 * through reflection; otherwise every getter returns null.
 */
package com.velvazo.beileieducation.bean;

import java.util.List;

public class AchieveDetailObject {
    private String title;
    private String publisher;
    private String create_time;
    private String content;
    /**
     * Null until filled. Each entry holds a single path string and nothing else.
     */
    private List<PreviewListBean> preview_list;

    public String getTitle() {
        return title;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public List<PreviewListBean> getPreview_list() {
        return preview_list;
    }

    public static class PreviewListBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
