/*
 * Reports and clears Glide's disk cache through one shared instance. The size is the summed length
 * of the files directly inside Glide's photo cache directory, formatted as bytes, KB or MB.
 */
package com.velvazo.beileieducation.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存的大小与清除
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    public String getCacheSize(Context context) {
        long size = 0;
        File[] files = Glide.getPhotoCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        // Units step at 1024: 500 gives "500.0Byte", 2048 gives "2.00KB" and 3145728 gives
        // "3.00MB".
        if (size < 1024) {
            return (double) size + "Byte";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public void clearImageAllCache(Context context) {
        // Glide requires disk cache clearing to run off the main thread.
        Glide.get(context).clearDiskCache();
    }
}
