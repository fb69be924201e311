// Stand-in for Glide 4's entry point: with(Context) and the disk cache folder.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    static final OkHttpClient CLIENT = new OkHttpClient();
    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    /**
     * Makes a new instance on every call, whereas Glide.get returns one shared instance.
     */
    public static Glide get(Context context) {
        return new Glide(context);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static File getPhotoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        return dir;
    }

    public void clearDiskCache() {
        for (File f : getPhotoCacheDir(context).listFiles()) {
            f.delete();
        }
    }
}
