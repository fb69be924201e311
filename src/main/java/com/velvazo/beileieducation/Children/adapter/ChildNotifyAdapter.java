/*
 * Lists NoticeListData entries as notice rows that show the item's title in the content view along
 * with its creation time. Like the other card lists, refreshView styles each row by position: the
 * first row opens a rounded card, the last row closes it, and middle rows are white. Besides the
 * margins and background, each branch also resets padding: padding_middle on the card's outer top
 * and bottom edges, and padding_normal on the edges between rows.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.NoticeListData;
import com.velvazo.beileieducation.util.PixelUtil;

public class ChildNotifyAdapter extends ViewHolderListAdapter<NoticeListData, NotifyHolder> {
    public ChildNotifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void findView(View converView, NotifyHolder holder, NoticeListData item) {
        holder.txtContent = (TextView) converView.findViewById(R.id.txt_notify_content);
        holder.txtTime = (TextView) converView.findViewById(R.id.tv_child_notify_time);
        holder.txtTitle = (TextView) converView.findViewById(R.id.txt_notify_title);
        holder.layout_card = converView.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(NoticeListData item, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.lv_child_notify_item_new, null);
    }

    @Override
    protected NotifyHolder getHolder() {
        return new NotifyHolder();
    }

    @Override
    protected void refreshView(int position, NoticeListData item, View view, NotifyHolder holder) {
        holder.txtContent.setText(item.getTitle());
        holder.txtTime.setText(item.getCreate_time());

        /**
         * 重置内容
         */
        Context context = view.getContext();
        // With 2 rows, row 0 gets the top background, margins on its top and sides, and
        // padding_normal at its bottom. Row 1 gets the bottom background, margins on its sides and
        // bottom, and padding_normal at its top.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            int margin = 0;
            if (position == getCount() - 1) {//只有一个条目
                // A lone row forms both ends of the card, so it gets the full rounded background,
                // a bottom margin, and padding_middle at top and bottom.
                margin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
                // setPadding takes left, top, right, bottom; in every branch the right side uses
                // padding_middle_small.
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
            } else {
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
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
            holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
        } else {
            // Every branch sets margins, background and padding together, so nothing from an
            // earlier position carries over in this view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.color.white);
            holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
        }
    }
}
