/*
 * Shows ChildMain entries as rows with an image, a time and a content text. The constructor
 * prepares one RequestOptions that refreshView applies to every image load, after which both texts
 * are set.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.ChildrenBean.ChildMain;
import com.velvazo.beileieducation.util.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ChildMainAdapter extends ViewHolderListAdapter<ChildMain, ChildMainHolder> {
    private Context context;
    /**
     * Caches all versions on disk, skips animation, rounds corners through GlideRoundTransform,
     * and falls back to icon_default while loading or on error.
     */
    private RequestOptions options;

    public ChildMainAdapter(Context context) {
        super(context);
        this.context = context;
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .transform(new GlideRoundTransform(context, 5))
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default);
    }

    @Override
    protected void findView(View converView, ChildMainHolder holder, ChildMain item) {
        // Each widget is looked up once per holder here and then read back in refreshView.
        holder.iv = (ImageView) converView.findViewById(R.id.img_child_main_show);
        holder.txtContent = (TextView) converView.findViewById(R.id.txt_child_main_content);
        holder.txtTime = (TextView) converView.findViewById(R.id.txt_child_main_time);
    }

    @Override
    protected View getConvertView(ChildMain item, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.lv_child_main_item, null);
    }

    @Override
    protected ChildMainHolder getHolder() {
        return new ChildMainHolder();
    }

    @Override
    protected void refreshView(int position, ChildMain item, View view, ChildMainHolder holder) {
        Glide.with(context)
                .load("")
                .apply(options)
                .into(holder.iv);
        holder.txtTime.setText(item.getTime());
        holder.txtContent.setText(item.getContent());
    }
}
