/*
 * Binds achievement entries to rows that show creation time, title and a rounded Glide preview,
 * reusing one RequestOptions built in the constructor. refreshView styles each row's card by
 * position. Only the last row gets the bottom-rounded background and a bottom margin. Every other
 * row, the first included, is white with side margins only and no top margin.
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

public class HomeAchieveListAdapter extends ViewHolderListAdapter<AchieveListData,ChieveListHolder> {
    private Context context;
    private RequestOptions options;

    public HomeAchieveListAdapter(Context context) {
        super(context);
        this.context = context;
        options = new RequestOptions();
        // Same image setup as the course list: full disk caching, no animation, the launcher icon
        // as placeholder and error image, and rounded corners.
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .transform(new GlideRoundTransform(context, 5));
    }

    @Override
    protected void findView(View v, ChieveListHolder holder, AchieveListData itemData) {
        holder.imageView= (ImageView) v.findViewById(R.id.img_child_main_show);
        holder.mTime= (TextView) v.findViewById(R.id.txt_child_main_time);
        holder.mTitle= (TextView) v.findViewById(R.id.txt_child_main_title);
        holder.layout_card=v.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(AchieveListData itemEntity, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.lv_achieve_home_item,null);
    }

    @Override
    protected ChieveListHolder getHolder() {
        return new ChieveListHolder();
    }

    @Override
    protected void refreshView(int position, AchieveListData itemEntity, View v, ChieveListHolder holder) {

        holder.mTime.setText(itemEntity.getCreate_time());
        holder.mTitle.setText(itemEntity.getTitle());
        Glide.with(context).load(itemEntity.getPreview()).apply(options).into(holder.imageView);
        // Both branches reset margins and background, because a row view can be bound again at
        // another position. With four items, positions 0 to 2 take the white branch and position 3
        // takes the rounded bottom with its bottom margin.
        if (position==this.getCount()-1){
            int bottomMargin=PixelUtil.getDimenPixel(context,R.dimen.item_margin);
            // Carries over only width and height from the current params; the margins come solely
            // from setMargins.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            params.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context,R.dimen.item_margin),
                    bottomMargin);
            holder.layout_card.setLayoutParams(params);
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
        }else{
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            params.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context,R.dimen.item_margin),
                    0);
            holder.layout_card.setLayoutParams(params);
            holder.layout_card.setBackgroundResource(R.color.white);
        }
    }
}
