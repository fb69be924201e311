// Stand-in for Glide 4's RequestOptions: mutable, each setter returns this.
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RequestOptions {
    private int placeholderId;
    private int errorId;
    private BitmapTransformation transformation;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions dontAnimate() {
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions transform(BitmapTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestOptions centerCrop() {
        return transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            }
        });
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public BitmapTransformation getTransformation() {
        return transformation;
    }
}
