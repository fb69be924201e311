/*
 * TabHost whose tab bodies are fragments drawn in a separate container. setup must run before
 * addTab, because it binds the TabWidget and registers onTabChanged. Each addTab stores a TabInfo
 * and gives TabHost an empty view as content. Every tab switch runs one transaction that hides the
 * fragments of all other tabs and adds or shows the chosen one. Each TabInfo keeps its Fragment
 * once created, so every tab keeps one instance for the life of this view.
 */
package com.velvazo.beileieducation.system.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs are fragments in a separate container. A fragment is added the first time
 * its tab is chosen; later switches hide and show, so the fragments get onHiddenChanged.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // The no-argument TabHost setup binds the TabWidget and content frame from the layout, and
        // TabHost needs them before any tab is added.
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Each tab gets an empty view because the visible content is the fragment placed in
        // containerId, not the TabHost content frame.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        // The TabInfo must be stored before addTab(tabSpec). TabHost selects tab 0 when the first
        // tab is added, which calls onTabChanged, and that call must find this entry to create the
        // first fragment.
        tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction ft = manager.beginTransaction();
        // Example with tabs A and B: selecting A adds A. Selecting B hides A and adds B. Selecting
        // A again hides B and shows A. A tab whose fragment was never created is skipped until it
        // is chosen.
        for (TabInfo tab : tabs) {
            if (!tab.tag.equals(tabId)) {
                if (tab.fragment != null) {
                    ft.hide(tab.fragment);
                }
            } else if (tab.fragment == null) {
                // Created by class name with the stored args, which may be null. The reference is
                // kept in TabInfo so later switches show it instead of creating another instance.
                tab.fragment = Fragment.instantiate(context, tab.clss.getName(), tab.args);
                // The tab tag doubles as the fragment tag, so FragmentManager can find the
                // fragment by the same id.
                ft.add(containerId, tab.fragment, tab.tag);
            } else {
                ft.show(tab.fragment);
            }
        }
        // commit schedules the transaction rather than running it at once. After the activity has
        // saved its state, commit throws IllegalStateException.
        ft.commit();
    }

    private static class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first selected. After that it is set once and never cleared.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
