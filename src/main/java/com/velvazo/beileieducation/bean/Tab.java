package com.velvazo.beileieducation.bean;

/**
 * One bottom tab of the teacher home: the fragment it shows, its title string and its icon.
 */
public class Tab {
    private Class<?> fragment;
    private int title;
    private int icon;

    /**
     * fragment is taken as any class; nothing here checks it is a Fragment type.
     */
    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
