/*
 * Read-only id and name pair, filled only through reflection.
 */
package com.velvazo.beileieducation.bean;

public class CourseCategoryData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
