package com.velvazo.beileieducation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvazo.beileieducation.application.MyApplication;

/**
 * The app's one preferences file (login and profile values), reached through the application.
 * A missing string reads as "", a missing int as -1.
 */
public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        // Fetched on each call. The fixed file name means every key shares one store.
        return MyApplication.getApplication().getSharedPreferences("beileieducation", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates memory at once and disk later, so an immediate read sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public int getInt(String key) {
        // A stored -1 looks the same as a missing value.
        return sp().getInt(key, -1);
    }

    public void clear() {
        // Removes every key, login and profile values alike.
        sp().edit().clear().apply();
    }
}
