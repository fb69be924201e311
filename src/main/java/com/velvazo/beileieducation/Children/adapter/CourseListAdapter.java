/*
 * Binds course entries to list rows, each showing name, teacher, time, address, applicable grade
 * and a rounded preview image loaded with Glide. The constructor builds one RequestOptions, and
 * every image load in refreshView reuses it. refreshView compares the row's position with
 * getCount() to style the card container, so consecutive rows form one rounded block: rounded top
 * on the first row, rounded bottom on the last, plain white in between. findView fills the holder
 * fields and only refreshView reads them.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.CourseListData;
import com.velvazo.beileieducation.util.GlideRoundTransform;
import com.velvazo.beileieducation.util.PixelUtil;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class CourseListAdapter extends ViewHolderListAdapter<CourseListData,CourseListHolder> {
    private Context context;
    /**
     * Source of the fallback teacher name when an entry has none.
     */
    private final SPUtils instance;
    private RequestOptions options;
    public CourseListAdapter(Context context) {
        super(context);
        this.context=context;
        instance=SPUtils.getInstance();
        options=new RequestOptions();
        // Caches all image variants on disk, skips the fade animation, shows the launcher icon
        // while loading and on failure, and rounds corners with GlideRoundTransform.
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new GlideRoundTransform(context,5));
    }

    @Override
    protected void findView(View v, CourseListHolder holder, CourseListData itemData) {
        holder.img= (ImageView) v.findViewById(R.id.img_course_list);
        holder.mCourseName= (TextView) v.findViewById(R.id.txt_course_name);
        holder.mCourseTearch= (TextView) v.findViewById(R.id.txt_course_tearch);
        holder.mCourseTime= (TextView) v.findViewById(R.id.txt_course_time);
        holder.mCourseAdd= (TextView) v.findViewById(R.id.txt_course_add);
        holder.layout_card=v.findViewById(R.id.layout_card);
        holder.tv_grade=(TextView)v.findViewById(R.id.tv_grade);
    }

    @Override
    protected View getConvertView(CourseListData itemEntity, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.course_list_item_new,null);
    }

    @Override
    protected CourseListHolder getHolder() {
        return new CourseListHolder();
    }

    @Override
    protected void refreshView(int position, CourseListData itemEntity, View v, CourseListHolder holder) {
        holder.mCourseName.setText(itemEntity.getName());
        String teacher;
        teacher=itemEntity.getTeacher();
        // When the entry has no teacher, the row shows the value the SPUtils instance returns for
        // the key "name" instead.
        if (StringUtils.isEmpty(teacher)) {
            teacher=instance.getString("name");
            holder.mCourseTearch.setText(teacher);
        }else {
            holder.mCourseTearch.setText(teacher);
        }
        holder.mCourseTime.setText(itemEntity.getClass_time());
        holder.mCourseAdd.setText(itemEntity.getAddress());
        // An empty or null grade is replaced by a fixed fallback text after the same label prefix.
        holder.tv_grade.setText("适合年级:"+(TextUtils.isEmpty(itemEntity.getApplicable_grade())?"无限制":itemEntity.getApplicable_grade()));
        Glide.with(context)
                .load(itemEntity.getPreview())
                .apply(options)
                .into(holder.img);
        // Every branch below sets both margins and background, because a row view bound again at
        // another position would otherwise keep the card shape of the row it showed before. With
        // three items, position 0 gets the top-rounded card and a top margin, position 1 a white
        // background with no vertical margins, and position 2 the bottom-rounded card and a bottom
        // margin. A single item is both first and last, so it gets the fully rounded card and all
        // four margins.
        if (position==0){
            // Built from the current params, which carries over only width and height; all four
            // margins are set explicitly below.
            LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
            int bottommargin;
            if (position==this.getCount()-1){
                bottommargin=PixelUtil.getDimenPixel(context,R.dimen.item_margin);
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card);
            }else{
                bottommargin=0;
                holder.layout_card.setBackgroundResource(R.drawable.background_round_card_top);
            }
            param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),PixelUtil.getDimenPixel(context,R.dimen.item_margin),PixelUtil.getDimenPixel(context,R.dimen.item_margin), bottommargin);
            holder.layout_card.setLayoutParams(param);
        }else{
            // Last row of a list longer than one: no top margin so it joins the row above, and a
            // bottom margin to close the block.
            if (position==this.getCount()-1) {
                int bottomMargin;
                    bottomMargin=PixelUtil.getDimenPixel(context,R.dimen.item_margin);
                    LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
                    param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),0,PixelUtil.getDimenPixel(context,R.dimen.item_margin),bottomMargin);
                    holder.layout_card.setLayoutParams(param);
                    holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);



            }else{
                // Middle row: side margins only and a square white background, so it runs flush
                // into its neighbours.
                LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(holder.layout_card.getLayoutParams());
                param.setMargins(PixelUtil.getDimenPixel(context,R.dimen.item_margin),0,PixelUtil.getDimenPixel(context,R.dimen.item_margin),0);
                holder.layout_card.setLayoutParams(param);
                holder.layout_card.setBackgroundResource(R.color.white);
            }
        }
    }
}
