/*
 * Renders AchieveListData items as card rows with a preview image, a title and a creation time,
 * drawn together as one rounded block. The overrides divide the row work: getConvertView inflates
 * the row, getHolder creates an empty holder, findView stores the widgets in it, and refreshView
 * fills them for one position. Each row's background and margins depend on where it sits in the
 * list. A single RequestOptions built in the constructor gives every image load the same caching,
 * rounding and fallback icon.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.AchieveListData;
import com.velvazo.beileieducation.util.GlideRoundTransform;
import com.velvazo.beileieducation.util.PixelUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AchieveListAdapter extends ViewHolderListAdapter<AchieveListData, ChieveListHolder> {
    private Context context;
    /**
     * Built once and reused for every load: it caches all versions on disk, skips animation, shows
     * the launcher icon while loading or on error, and rounds corners through GlideRoundTransform
     * with 5 as its argument.
     */
    private RequestOptions options;

    public AchieveListAdapter(Context context) {
        super(context);
        this.context = context;
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .transform(new GlideRoundTransform(context, 5));
    }

    @Override
    protected void findView(View converView, ChieveListHolder holder, AchieveListData item) {
        holder.imageView = (ImageView) converView.findViewById(R.id.img_child_main_show);
        holder.mTime = (TextView) converView.findViewById(R.id.txt_child_main_time);
        holder.mTitle = (TextView) converView.findViewById(R.id.txt_child_main_title);
        holder.layout_card = converView.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(AchieveListData item, LayoutInflater inflater, int position) {
        // With a null root, the layout_ attributes on the row's root element in the XML are not
        // turned into layout params at this point.
        return inflater.inflate(R.layout.lv_achieve_item_new, null);
    }

    @Override
    protected ChieveListHolder getHolder() {
        return new ChieveListHolder();
    }

    @Override
    protected void refreshView(int position, AchieveListData item, View view, ChieveListHolder holder) {

        holder.mTime.setText(item.getCreate_time());
        holder.mTitle.setText(item.getTitle());
        Glide.with(context).load(item.getPreview()).apply(options)
                .into(holder.imageView);
        /**
         * 重置内容
         */
        if (position == 0) {
            // The rows form one card. The first row gets the top corners and a top margin, the
            // last row gets the bottom corners and a bottom margin, and middle rows are white with
            // side margins only. With a count of 3, rows 0, 1 and 2 get the top, white and bottom
            // styles; with a count of 1, row 0 is both first and last.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            // The bottom margin stays 0 unless this row is also the one that closes the card.
            int margin = 0;
            // A lone row needs the fully rounded background and its own bottom margin.
            if (position == getCount() - 1) {//只有一个条目
                margin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
            } else {
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
            }
            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    margin);
            holder.layout_card.setLayoutParams(layoutParams);

        } else if (position == getCount() - 1) {
            int margin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());

            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    margin);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);

        } else {
            // Every branch sets all four margins and the background, so a row's look depends only
            // on its position and the item count, not on what the view showed before.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.color.white);
        }
    }
}
