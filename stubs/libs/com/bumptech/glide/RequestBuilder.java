// Stand-in for Glide 4's RequestBuilder: loads a URL (through OkHttp and the disk cache), file path or resource id into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder {
    private static final Map<ImageView, Object> WANTED = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * into returns nothing here, while Glide's into returns the ViewTarget it loads into.
     */
    public void into(final ImageView view) {
        final int error = options.getErrorId();
        final BitmapTransformation transformation = options.getTransformation();
        if (options.getPlaceholderId() != 0) view.setImageResource(options.getPlaceholderId());
        final Object token = new Object();
        WANTED.put(view, token);
        if (model == null || "".equals(model)) {
            if (error != 0) view.setImageResource(error);
            return;
        }
        Glide.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Glide waits for layout to learn the view's size; here a view not yet laid
                    // out gets screen width, and the transform gets the bitmap's own size.
                    bitmap = decode(view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels);
                    if (bitmap != null && transformation != null) {
                        bitmap = transformation.transform(bitmap, view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth(),
                                view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight());
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (WANTED.get(view) != token) return;
                        if (result != null) view.setImageBitmap(result);
                        else if (error != 0) view.setImageResource(error);
                    }
                });
            }
        });
    }

    private Bitmap decode(int targetWidth) throws IOException {
        String path = null;
        if (model instanceof File) {
            path = ((File) model).getPath();
        } else if (!(model instanceof Integer)) {
            String s = model.toString();
            path = s.startsWith("http://") || s.startsWith("https://") ? fetch(s).getPath() : s;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        decode(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= targetWidth) o.inSampleSize *= 2;
        return decode(path, o);
    }

    private Bitmap decode(String path, BitmapFactory.Options o) {
        return path == null ? BitmapFactory.decodeResource(context.getResources(), (Integer) model, o) : BitmapFactory.decodeFile(path, o);
    }

    /**
     * Fetched files stay in the cache folder with no size limit, unlike Glide's bounded disk
     * cache.
     */
    private File fetch(String url) throws IOException {
        File file = new File(Glide.getPhotoCacheDir(context), UUID.nameUUIDFromBytes(url.getBytes()).toString());
        if (file.exists()) return file;
        try (Response response = Glide.CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            File tmp = File.createTempFile("load", ".tmp", file.getParentFile());
            Files.copy(response.body().byteStream(), tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            tmp.renameTo(file);
        }
        return file;
    }
}
