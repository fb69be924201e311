/*
 * Fills a list of student growth records, with each row showing a title built from the record and
 * the record's creation date. It plugs into the ViewHolderListAdapter hooks: getConvertView
 * inflates a row, getHolder and findView prepare its view references, and refreshView fills the
 * row and styles its card. The card styling depends on row position, so consecutive rows read as
 * one rounded card. The first row gets top corners and a top margin, the last row gets bottom
 * corners and a bottom margin, middle rows are plain white, and a lone row is rounded on all
 * sides.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.teacher.StudentGrowingListData;
import com.velvazo.beileieducation.util.PixelUtil;

public class StudentGrowingAdapter extends ViewHolderListAdapter<StudentGrowingListData, StudentGrowingAdapter.Holder>{



    public StudentGrowingAdapter(Context context) {
        super(context);
    }

    @Override
    protected void findView(View convertView, Holder holder, final StudentGrowingListData item) {
        holder.txtTime = (TextView) convertView.findViewById(R.id.text_date);
        holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
        holder.layout_card = convertView.findViewById(R.id.layout_card);
    }

    @Override
    protected View getConvertView(StudentGrowingListData item, LayoutInflater inflater, int position) {
        // Inflating with a null parent drops the root's layout attributes, so refreshView sets the
        // card margins itself.
        return inflater.inflate(R.layout.item_teacher_student_growing, null);
    }

    @Override
    protected Holder getHolder() {
        return new Holder();
    }

    @Override
    protected void refreshView(int position, StudentGrowingListData item, View convertView, Holder holder) {

        // The title and the date come from the data bean and are shown as given.
        holder.txtTitle.setText(item.createTitle());
        holder.txtTime.setText(item.getCREATEDATE());

        Context context = convertView.getContext();

        // Every branch replaces margins, background and padding, because a recycled row may have
        // been styled for a different position before.
        if (position==0){
            // Copies the current width and height into new LinearLayout params, so the card is
            // expected to sit inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            int marginBottom = 0;
            // With a single item, position 0 is also the last row, so it gets the fully rounded
            // card and both a top and a bottom margin.
            if (position == getCount() - 1) {
                marginBottom = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
                // Padding order is left, top, right, bottom. The first row's bottom padding is
                // padding_middle when it stands alone and padding_normal when more rows follow.
                holder.layout_card.setPadding(
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
            } else {
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
                holder.layout_card.setPadding(
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                        PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
            }
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    marginBottom);

            holder.layout_card.setLayoutParams(layoutParams);
        }else if (position == getCount() - 1) {
            int marginBottom = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    marginBottom);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
            // Top padding is padding_normal to match the middle rows above, and bottom padding is
            // padding_middle to match the top of the card.
            holder.layout_card.setPadding(
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle));
        } else {
            // Middle rows have only side margins and a white background, so they fill the space
            // between the rounded top and bottom of the card.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.color.white);
            holder.layout_card.setPadding(
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_middle_small),
                    PixelUtil.getDimenPixel(context, R.dimen.padding_normal));
        }

    }

    /**
     * View references for one row, filled once by findView and reused on each refresh.
     */
    class Holder {
        public TextView txtTime,txtTitle;
        public View layout_card;
    }
}
