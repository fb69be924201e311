// Stand-in for Glide 4's DiskCacheStrategy: downloaded images are always kept in the disk cache.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
