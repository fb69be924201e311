/*
 * Shows the courses available for sign-up as a list of cards, each with a name, teacher, class
 * time, place and applicable grade. Rows come from the ViewHolderListAdapter hooks: getConvertView
 * inflates a row, findView caches its views in CourseListHolder, and refreshView fills them. As in
 * the growth record list, the card's background and margins depend on position, so consecutive
 * rows form one rounded card. Unlike that list, this one does not change padding.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.teacher.TeacherCourseForSignData;
import com.velvazo.beileieducation.util.GlideRoundTransform;
import com.velvazo.beileieducation.util.PixelUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class TeacherCourseForSignListAdapter extends ViewHolderListAdapter<TeacherCourseForSignData, TeacherCourseForSignListAdapter.CourseListHolder> {

    private  Context context;
    /**
     * Glide options built once in the constructor: all forms cached on disk, no fade, the launcher
     * icon as both placeholder and error image, and rounded corners from GlideRoundTransform with
     * 5 as its argument.
     */
    private RequestOptions options;
    /**
     * SPUtils instance, read under the key "name" when a course has no teacher name.
     */
    private final SPUtils instance;

    /**
     * View references for one course row, filled once by findView and reused by refreshView.
     */
    class CourseListHolder {
        TextView mCourseName;
        TextView mCourseTearch;
        TextView mCourseTime;
        ImageView img;
        View layout_card;
        TextView mCourseAdd;
        TextView tv_grade;
    }

    public TeacherCourseForSignListAdapter(Context context) {
        super(context);
        this.context = context;
        instance = SPUtils.getInstance();
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new GlideRoundTransform(context, 5));
    }

    @Override
    protected void findView(View convertView, CourseListHolder holder, TeacherCourseForSignData item) {
        holder.img = (ImageView) convertView.findViewById(R.id.img_course_list);
        holder.mCourseName = (TextView) convertView.findViewById(R.id.txt_course_name);
        holder.mCourseTearch = (TextView) convertView.findViewById(R.id.txt_course_tearch);
        holder.mCourseTime = (TextView) convertView.findViewById(R.id.txt_course_time);
        holder.mCourseAdd = (TextView) convertView.findViewById(R.id.txt_course_add);
        holder.layout_card = convertView.findViewById(R.id.layout_card);
        holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
    }

    @Override
    protected View getConvertView(TeacherCourseForSignData item, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.course_list_item_new, null);
    }

    @Override
    protected CourseListHolder getHolder() {
        return new CourseListHolder();
    }

    @Override
    protected void refreshView(int position, TeacherCourseForSignData item, View convertView, CourseListHolder holder) {
       holder.mCourseName.setText(item.getNAME());
        String teacher_name=item.getTEACHER_NAME();
        // When the course carries no teacher name, the value stored under "name" is shown in its
        // place.
        if (StringUtils.isEmpty(teacher_name)){
            holder.mCourseTearch.setText(instance.getString("name"));
        }else {
            holder.mCourseTearch.setText(teacher_name);
        }
        holder.mCourseTime.setText(item.getClass_time());
        holder.mCourseAdd.setText(item.getPLACE());
        try {
            String applicable_grade=item.getApplicable_grade();
            // TextUtils.isEmpty covers both null and "", and either one shows "无限制" after the
            // "适合年级:" label. Otherwise the grade follows the label; for example, grade "3" gives
            // "适合年级:3".
            holder.tv_grade.setText("适合年级:"+(TextUtils.isEmpty(applicable_grade)?"无限制":applicable_grade));
        }catch (Exception e){

        }

        // Every branch resets both the background and the margins, because rows are recycled
        // across positions.
        if (position==0){
            // Copies the current width and height into new LinearLayout params, so the card is
            // expected to sit inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            int marginBottom = 0;
            // In a one-item list position 0 is also the last row, so it gets the fully rounded
            // card and a bottom margin as well.
            if (position == getCount() - 1) {
                marginBottom = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
            } else {
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
            }
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    marginBottom);

            holder.layout_card.setLayoutParams(layoutParams);
        }else if (position == getCount() - 1) {
            // Last of several rows: it has no top margin so it joins the row above, and a bottom
            // margin closes the card.
            int marginBottom = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    marginBottom);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
        } else {
            // Middle rows have only side margins and a white background, so they continue the card
            // between its rounded ends.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            layoutParams.setMargins(
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    0);
            holder.layout_card.setLayoutParams(layoutParams);
            holder.layout_card.setBackgroundResource(R.color.white);
        }

    }

}
