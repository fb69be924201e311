/*
 * The outer class declares no members. Only the static nested ChildMain holds data, a time and a
 * content string, and it can be created without an outer instance.
 */
package com.velvazo.beileieducation.bean;

public class ChildrenBean {
    public static class ChildMain {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
