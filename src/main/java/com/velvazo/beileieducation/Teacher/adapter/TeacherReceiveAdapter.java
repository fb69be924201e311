/*
 * Lists children as cards whose colours reflect a received flag. A value of 0 gives the
 * small-radius card with title and instruction text colours, and a value of 1 gives the essential
 * card with white text. Rows come from the ViewHolderListAdapter hooks, and TeacherReceiveHolder
 * holds the name, info and card views.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.TeacherReceiveData;

public class TeacherReceiveAdapter extends ViewHolderListAdapter<TeacherReceiveData, TeacherReceiveHolder>{

    public TeacherReceiveAdapter(Context context) {
        super(context);
    }

    @Override
    protected void findView(View convertView, TeacherReceiveHolder holder, final TeacherReceiveData item) {
        holder.mName = (TextView) convertView.findViewById(R.id.txt_teacher_child_name);
        holder.mInfo = (TextView) convertView.findViewById(R.id.txt_teacher_child_info);
        holder.mTeacher = (LinearLayout) convertView.findViewById(R.id.ll_teacher);
    }

    @Override
    protected View getConvertView(TeacherReceiveData item, LayoutInflater inflater, int position) {
        // Inflates teacher_child_gv_item rather than the _new layout that TeacherChildAdapter
        // uses.
        return inflater.inflate(R.layout.teacher_child_gv_item, null);
    }

    @Override
    protected TeacherReceiveHolder getHolder() {
        return new TeacherReceiveHolder();
    }

    @Override
    protected void refreshView(int position, final TeacherReceiveData item, View convertView, TeacherReceiveHolder holder) {
                        holder.mName.setText(item.getName());
                        // Joins values the same way as the child list: gender, a space, then grade
                        // name and class with no separator between them.
                        holder.mInfo.setText(item.getGender() + " " + item.getGrade_name() + item.getClasses());
                        Context context = convertView.getContext();
                        // Both branches set the background and both text colours, so a recycled
                        // row that switches between 0 and 1 is fully restyled. Any other value
                        // leaves the styling the row already had.
                        if (item.getHas_received() == 0) {
                            holder.mTeacher.setBackgroundResource(R.drawable.background_round_card_small_radius);
                            holder.mName.setTextColor(context.getResources().getColor(R.color.text_title));
                            holder.mInfo.setTextColor(context.getResources().getColor(R.color.text_instruction));
                        } else if (item.getHas_received() == 1) {
                            holder.mTeacher.setBackgroundResource(R.drawable.background_round_card_essential);
                            holder.mName.setTextColor(context.getResources().getColor(R.color.white));
                            holder.mInfo.setTextColor(context.getResources().getColor(R.color.white));
                        }
    }
}
