/*
 * Lists CourseScheduleData entries as rows showing weekday, time range, course name and address,
 * each with a cancel view. refreshView converts the raw weekday and time strings through parseWeek
 * and parseTime before showing them. When the cancel view is tapped, the item's id goes to the
 * optional CallBack. The rows are styled as one card that closes at the last position, which gets
 * the bottom corners, a bottom margin and a hidden divider.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.CourseScheduleData;
import com.velvazo.beileieducation.util.PixelUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChildCurriculumAdapter extends ViewHolderListAdapter<CourseScheduleData, CurriculumHolder> {
    /**
     * This is null when the one-argument constructor is used, and cancel clicks are then ignored.
     */
    private CallBack callBack;

    public ChildCurriculumAdapter(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public ChildCurriculumAdapter(Context context) {
        super(context);
    }

    @Override
    protected void findView(View converView, CurriculumHolder holder, CourseScheduleData item) {
        holder.txtWeek = (TextView) converView.findViewById(R.id.tv_curriculum_week);
        holder.txtSubject = (TextView) converView.findViewById(R.id.tv_curriculum_subject);
        holder.txtAddress = (TextView) converView.findViewById(R.id.tv_curriculum_address);
        holder.tv_cancle_subject = (TextView) converView.findViewById(R.id.tv_cancle_subject);
        holder.tv_curriculum_time = (TextView) converView.findViewById(R.id.tv_curriculum_time);
        holder.layout_card = converView.findViewById(R.id.layout_card);
        holder.view_line = converView.findViewById(R.id.view_line);
    }

    @Override
    protected View getConvertView(CourseScheduleData item, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.lv_child_curriculum_item_new, null);
    }

    @Override
    protected CurriculumHolder getHolder() {
        return new CurriculumHolder();
    }

    @Override
    protected void refreshView(int position, final CourseScheduleData item, View view, CurriculumHolder holder) {
        holder.txtWeek.setText(parseWeek(item.getCourse_weekly()));
        holder.tv_curriculum_time.setText(parseTime(item.getClass_time()));
        holder.txtSubject.setText(item.getName());
        holder.txtAddress.setText(item.getAddress());
        // A new listener is attached on every refresh and replaces the earlier one. It captures
        // the final item, so the id passed is the one for the row now shown.
        holder.tv_cancle_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {

                    callBack.onClick(item.getId());
                }
            }
        });


        /**
         * 重置内容
         */
        if (position == getCount() - 1) {
            // Only the last row is treated specially; there is no first-row case, so the top row
            // of a longer list gets the white background.
            holder.layout_card.setBackgroundResource(R.drawable.background_round_card_bottom);
            // INVISIBLE rather than GONE hides the divider under the final row but keeps its space
            // in the layout.
            holder.view_line.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.layout_card.getLayoutParams());
            Context context = holder.layout_card.getContext();
            int margin = PixelUtil.getDimenPixel(context, R.dimen.item_margin);
            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin),
                    margin);
            holder.layout_card.setLayoutParams(layoutParams);
        } else {
            holder.layout_card.setBackgroundResource(R.color.white);
            // The divider is set visible again so its state depends only on this row's position.
            holder.view_line.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(holder.layout_card.getLayoutParams());
            Context context = holder.layout_card.getContext();
            layoutParams.setMargins(PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0,
                    PixelUtil.getDimenPixel(context, R.dimen.item_margin), 0);
            holder.layout_card.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the id of the course whose cancel view was clicked.
     */
    public interface CallBack {
        void onClick(String id);
    }

    /**
     * Returns the first substring shaped as two-digit hour and minute, a space, a hyphen and a
     * space, then two-digit hour and minute again; for "Mon 08:30 - 09:15" that is "08:30 -
     * 09:15". Input with no such substring, such as "8:30-9:15", comes back unchanged.
     */
    private String parseTime(String time) {
        Pattern pattern = Pattern.compile("\\d{2}:\\d{2} - \\d{2}:\\d{2}");
        Matcher matcher = pattern.matcher(time);
        if (matcher.find()) {
            return matcher.group();
        }
        return time;
    }

    /**
     * Maps exact, case-sensitive English weekday names to short Chinese labels. Any other value,
     * such as "monday", matches no case and is returned as given, and a null week makes the switch
     * throw NullPointerException.
     */
    private String parseWeek(String week) {
        switch (week) {
            case "Monday":
                week = "周一";
                break;
            case "Tuesday":
                week = "周二";
                break;
            case "Wednesday":
                week = "周三";
                break;
            case "Thursday":
                week = "周四";
                break;
            case "Friday":
                week = "周五";
                break;
            case "Saturday":
                week = "周六";
                break;
            case "Sunday":
                week = "周日";
                break;
        }
        return week;
    }
}
