/*
 * Renders MessageData rows as title and summary inside a card, so that consecutive rows look like
 * one rounded card. It overrides ViewHolderListAdapter hooks to inflate the row, create and fill
 * the holder, and style it by position. The first row gets a rounded top, a top margin and side
 * margins. The last row gets a rounded bottom and a bottom margin. A list of one row gets a fully
 * rounded card with both margins. Middle rows get a plain white background, side margins and no
 * vertical margin, so the pieces join.
 */
package com.velvazo.beileieducation.message.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.MessageData;
import com.velvazo.beileieducation.util.PixelUtil;

public class MessageListAdapter extends ViewHolderListAdapter<MessageData, MessageViewHolder> {
    /**
     * Kept so dimension resources can be resolved into pixels when rows are styled.
     */
    private Context context;
    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void findView(View v, MessageViewHolder holder, MessageData data) {
        holder.mSummary = (TextView) v.findViewById(R.id.summary);
        holder.mTitle = (TextView) v.findViewById(R.id.title);
        holder.layout_card = v.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(MessageData data, LayoutInflater inflater, int position) {
        // Inflating with a null parent drops the root's XML layout parameters, which is why
        // refreshView builds the card's margins in code.
        return inflater.inflate(R.layout.message_item_new, null);
    }

    @Override
    protected MessageViewHolder getHolder() {
        return new MessageViewHolder();
    }

    @Override
    protected void refreshView(int position, MessageData data, View view, MessageViewHolder holder) {
        // Every branch below sets background, padding and margins, so a row view shown at a
        // different position keeps none of its earlier styling.
        holder.mSummary.setText(data.getSummary());
        holder.mTitle.setText(data.getTitle());
        // With 3 rows, position 0 takes this branch with a rounded top, position 2 takes the
        // last-row branch, and position 1 takes the plain white branch.
        if (position == 0) {
            // This stays 0 unless the first row is also the last, so the bottom of the card
            // continues into the next row.
            int bottomMargin = 0;
            // Copying the current params keeps the card's width and height, so only the margins
            // change.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    holder.layout_card.getLayoutParams());
            // With only one row, position 0 is also the last position, so the card gets a full
            // rounded background and a bottom margin.
            if (position == this.getCount() - 1) {
                bottomMargin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle), PixelUtil.getDimenPixel(context,
                                R.dimen.padding_middle_small), PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
            } else {
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle), PixelUtil.getDimenPixel(context,
                                R.dimen.padding_middle_small), PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
            }
            // Only the first row has a top margin, which opens the gap above the whole card.
            params.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), PixelUtil.getDimenPixel(context, R.dimen.item_margin), bottomMargin);
            holder.layout_card.setLayoutParams(params);

        } else if (position == this.getCount() - 1) {
            int bottomMargin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    holder.layout_card.getLayoutParams());
            params.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), bottomMargin);
            holder.layout_card.setLayoutParams(params);
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
            holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal), PixelUtil.getDimenPixel(context,
                            R.dimen.padding_middle_small), PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    holder.layout_card.getLayoutParams());
            // Zero top and bottom margins let the middle rows sit flush between the first and last
            // rows.
            params.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0);
            holder.layout_card.setLayoutParams(params);
            holder.layout_card.setBackgroundResource(R.color.white);
            holder.layout_card.setPadding(PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal), PixelUtil.getDimenPixel(context,
                            R.dimen.padding_middle_small), PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
        }


    }


}
