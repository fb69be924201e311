// Stand-in for Glide 4's BitmapTransformation.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class BitmapTransformation {
    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    public Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        return transform(new BitmapPool(), toTransform, outWidth, outHeight);
    }
}
