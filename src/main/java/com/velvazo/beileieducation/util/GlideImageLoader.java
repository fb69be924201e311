/*
 * Banner image loader that loads each path with Glide into the given ImageView. It applies
 * GlideRoundTransform with 5, full disk caching and no animation, and uses the launcher icon as
 * both placeholder and error image.
 */
package com.velvazo.beileieducation.util;

import android.content.Context;
import android.widget.ImageView;

import com.velvazo.beileieducation.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    private RequestOptions options;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Options are rebuilt on every call and replace the field, so no request state carries
        // over between images.
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 5))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
        Glide.with(context).load(path).apply(options).into(imageView);

    }
}
