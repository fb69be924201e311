/*
 * Application entry that initialises the OkGo HTTP client and JPush push at start. It keeps a
 * static registry of open activities, filled and emptied through addActivity and removeActivity,
 * so exit can finish them together.
 */
package com.velvazo.beileieducation.application;

import android.app.Activity;
import android.app.Application;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {
    /**
     * Set in onCreate; getApplication returns it.
     */
    private static MyApplication instance;
    // Live BaseActivity instances; a new list per application start.
    private static List<Activity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activities = new ArrayList<>();
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
    }

    public static MyApplication getApplication() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static int getActivitySize() {
        return activities.size();
    }

    /**
     * Finishes every registered activity and the activities hosting them (the tab host is not
     * registered itself).
     */
    public static void exit() {
        // Iterates over a copy, so removals from the shared list during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            for (Activity a = activity; a != null; a = a.getParent()) {
                a.finish();
            }
        }
    }
}
