/*
 * Read-only course detail: descriptive strings, two integer counts, a list of preview paths and a
 * nested teacher record. Every field is private and has only a getter, so values arrive through
 * reflection and nothing in this class changes them afterwards. The nested types are static, so
 * they can be created on their own when the outer object is filled.
 */
package com.velvazo.beileieducation.bean;

import java.util.List;

public class CourseDetailObject {
    private String id;
    private String name;
    private String category;
    private String class_time;
    private String address;
    private String summary;
    /**
     * Both counts are primitive ints, so a missing value reads as 0 rather than null. A caller
     * that compares them cannot tell "none" from "absent".
     */
    private int need_count;
    private int already_count;
    /**
     * Null when not filled. Each PreviewListBean carries only a path.
     */
    private List<PreviewListBean> preview_list;
    /**
     * Null when not filled. Callers must check it before reading the photo, name or summary.
     */
    private TeacherBean teacher;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getClass_time() {
        return class_time;
    }

    public String getAddress() {
        return address;
    }

    public String getSummary() {
        return summary;
    }

    public int getNeed_count() {
        return need_count;
    }

    public int getAlready_count() {
        return already_count;
    }

    public List<PreviewListBean> getPreview_list() {
        return preview_list;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public static class PreviewListBean {
        private String path;

        public String getPath() {
            return path;
        }
    }

    public static class TeacherBean {
        private String photo;
        private String name;
        private String summary;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }
    }
}
