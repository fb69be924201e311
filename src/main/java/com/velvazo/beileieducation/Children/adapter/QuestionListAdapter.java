/*
 * Binds questionnaire entries to rows showing publish time, question count and title, and makes
 * each row open its detail screen when tapped. The click listener is replaced on every bind and
 * captures that bind's item, so a reused row always acts on the entry it currently shows. As in
 * the course list, refreshView shapes the card container by position into one rounded block. Here
 * it also sets inner padding, so the outer edges of the block get more space than the joins
 * between rows.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.QuestionDetailActivity;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.QusetionListData;
import com.velvazo.beileieducation.util.PixelUtil;
import com.velvazo.beileieducation.util.ToastUtil;

public class QuestionListAdapter extends ViewHolderListAdapter<QusetionListData,QuestionHolder> {
    private Context context;
    public QuestionListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void findView(View v, QuestionHolder holder, QusetionListData itemData) {
        holder.mTime= (TextView) v.findViewById(R.id.txt_time);
        holder.mTitle= (TextView) v.findViewById(R.id.txt_title);
        holder.mNum= (TextView) v.findViewById(R.id.txt_num);
        holder.layout_card=v.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(QusetionListData itemEntity, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.question_item,null);
    }

    @Override
    protected QuestionHolder getHolder() {
        return new QuestionHolder();
    }

    @Override
    protected void refreshView(int position, final QusetionListData item, View v, QuestionHolder holder) {
        // Time and count are wrapped in fixed text around the raw values; topics is shown exactly
        // as received.
        holder.mTime.setText(item.getCreate_time()+"发布");
        holder.mNum.setText("共"+item.getTopics()+"题");
        holder.mTitle.setText(item.getTitle());
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only is_available equal to 1 counts as open; any other value shows the expired
                // toast and nothing opens.
                if(item.getIs_available()==1){//判断调查问卷是否失效
                    // topics must parse as a decimal integer, since parseInt throws
                    // NumberFormatException otherwise; zero or a negative count shows the
                    // no-questions toast.
                    if (Integer.parseInt(item.getTopics())>0) {
                         // The detail screen receives the entry id, its submitted flag and its
                         // availability flag as extras.
                         Intent intent=new Intent(context, QuestionDetailActivity.class);
                        intent.putExtra("id",item.getId());
                         intent.putExtra("has_submit", item.getHas_submit());
                         intent.putExtra("is_available", item.getIs_available());
                          context.startActivity(intent);
                    }else {
                       ToastUtil.showShortToast(context,"该调查问卷没有题目");
                    }
                }else {
                    ToastUtil.showShortToast(context,"该调查问卷已失效");
                }
            }
        });
        // Same position rules as the course list: the first row has a rounded top and a top
        // margin, the last row a rounded bottom and a bottom margin, a single row is fully
        // rounded, and middle rows are white and flush.
        if (position==0){
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            int bottommargin;
            if (position==this.getCount()-1){
                bottommargin=PixelUtil.getDimenPixel(context,R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
                // Padding is set after the background because a background drawable can carry its
                // own padding and replace the view's. A lone row gets padding_middle at both top
                // and bottom, and the right side always uses padding_middle_small.
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context,R.dimen.padding_middle)
                ,PixelUtil.getDimenPixel(context,R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle));
            }else{
                bottommargin=0;
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
                // The top row's bottom padding uses padding_normal, matching the top padding of
                // the rows below it.
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context,R.dimen.padding_middle)
                        ,PixelUtil.getDimenPixel(context,R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_normal));
            }
            param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),PixelUtil.getDimenPixel(context,R.dimen.item_margin),PixelUtil.getDimenPixel(context,R.dimen.item_margin), bottommargin);
            holder.layout_card.setLayoutParams(param);
        }else{
            if (position==this.getCount()-1) {
                int bottomMargin;
                bottomMargin=PixelUtil.getDimenPixel(context,R.dimen.item_margin);
                LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
                param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),0,PixelUtil.getDimenPixel(context,R.dimen.item_margin),bottomMargin);
                holder.layout_card.setLayoutParams(param);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
                // Last row: padding_normal at the top where it meets the row above, padding_middle
                // at the outer bottom edge.
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context,R.dimen.padding_middle)
                        ,PixelUtil.getDimenPixel(context,R.dimen.padding_normal),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle));

            }else{
                LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
                param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),0,PixelUtil.getDimenPixel(context,R.dimen.item_margin),0);
                holder.layout_card.setLayoutParams(param);
                holder.layout_card.setBackgroundResource(R.color.white);
                // Middle rows use padding_normal on both vertical sides.
                holder.layout_card.setPadding(PixelUtil.getDimenPixel(context,R.dimen.padding_middle)
                        ,PixelUtil.getDimenPixel(context,R.dimen.padding_normal),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context,R.dimen.padding_normal));
            }
        }
    }
}
