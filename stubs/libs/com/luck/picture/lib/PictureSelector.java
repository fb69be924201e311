// Stand-in for PictureSelector: asks the system for images and turns the answer into LocalMedia with readable files.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    static Context appContext;
    static int maxSelect = 9;
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    Activity getActivity() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        try {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && list.size() < maxSelect; i++) {
                    list.add(media(copy(clip.getItemAt(i).getUri())));
                }
            } else if (data.getData() != null) {
                list.add(media(copy(data.getData())));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File f = newFile();
                try (OutputStream out = new FileOutputStream(f)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                list.add(media(f.getPath()));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static String copy(Uri uri) throws IOException {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File f = newFile();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(f)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return f.getPath();
    }

    private static File newFile() {
        return new File(appContext.getCacheDir(), "picture_" + System.nanoTime() + ".jpg");
    }

    private static LocalMedia media(String path) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setCompressPath(path);
        m.setPictureType(1);
        return m;
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ImageView iv = new ImageView(getActivity());
        iv.setImageDrawable(Drawable.createFromPath(medias.get(position).getPath()));
        Dialog d = showViewer(iv);
        iv.setOnClickListener(x -> d.dismiss());
    }

    public void externalPictureVideo(String path) {
        VideoView vv = new VideoView(getActivity());
        vv.setVideoPath(path);
        showViewer(vv);
        vv.start();
    }

    public void externalPictureAudio(String path) {
        externalPictureVideo(path);
    }

    private Dialog showViewer(View v) {
        Dialog d = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        d.setContentView(v);
        d.show();
        return d;
    }
}
