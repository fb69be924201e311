/*
 * Binds ReceiveListData entries to rows showing date, time and a received status whose text and
 * colour depend on has_received. refreshView singles out only the last row, giving it the
 * bottom-rounded card, a bottom margin and a hidden view_line. Every other row is white with side
 * margins and a visible view_line. Margins are measured with the card view's own context rather
 * than the stored one.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.ReceiveListData;
import com.velvazo.beileieducation.util.PixelUtil;

public class ReceiveListAdapter extends ViewHolderListAdapter<ReceiveListData,RecevieListHolder>{
    private Context context;

    public ReceiveListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void findView(View v, RecevieListHolder holder, ReceiveListData itemData) {
        holder.mdate= (TextView) v.findViewById(R.id.txt_date);
        holder.mType= (TextView) v.findViewById(R.id.txt_confirm_style);
        holder.mTime= (TextView) v.findViewById(R.id.txt_time);
        holder.layout_card=v.findViewById(R.id.layout_card);
        holder.view_line=v.findViewById(R.id.view_line);
    }

    @Override
    protected View getConvertView(ReceiveListData itemEntity, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.receive_list_item_new,null);
    }

    @Override
    protected RecevieListHolder getHolder() {
        return new RecevieListHolder();
    }

    @Override
    protected void refreshView(int position, ReceiveListData itemEntity, View v, RecevieListHolder holder) {
        holder.mdate.setText(itemEntity.getDate());
        holder.mTime.setText(itemEntity.getTime());
        // Only 0 means not received and is shown in red; any other value shows the confirmed text
        // in the main colour.
        if(itemEntity.getHas_received()==0){
            holder.mType.setText("未接到");
            holder.mType.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.mType.setText("确认接到");
            holder.mType.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        // Each branch sets background, view_line visibility and margins, so a reused row does not
        // keep last-row styling. INVISIBLE hides view_line on the last row while it still takes
        // its space. With five items, only position 4 takes this branch.
        if(position==getCount()-1){
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
            holder.view_line.setVisibility(View.INVISIBLE);
            // FrameLayout params built from the current ones keep width and height; the margins
            // are replaced.
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(holder.layout_card.getLayoutParams());
            Context cardContext = holder.layout_card.getContext();
            params.setMargins(PixelUtil.getDimenPixel(cardContext,R.dimen.item_margin),0,PixelUtil.getDimenPixel(cardContext,R.dimen.item_margin),PixelUtil.getDimenPixel(cardContext,R.dimen.item_margin));
            holder.layout_card.setLayoutParams(params);

        }else{
            holder.layout_card.setBackgroundResource(R.color.white);
            holder.view_line.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(holder.layout_card.getLayoutParams());
            Context cardContext = holder.layout_card.getContext();
            params.setMargins(PixelUtil.getDimenPixel(cardContext,R.dimen.item_margin),0,PixelUtil.getDimenPixel(cardContext,R.dimen.item_margin),0);
            holder.layout_card.setLayoutParams(params);

        }

    }
}
