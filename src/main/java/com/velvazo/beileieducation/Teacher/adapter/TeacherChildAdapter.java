/*
 * Lists a teacher's children by name with gender, grade and class, and opens the child's detail
 * screen when a row is tapped. Rows come from the ViewHolderListAdapter hooks, with
 * TeacherChildHolder holding the two text views.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.TeacherChildCenterActivity;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.TeacherChildData;

public class TeacherChildAdapter extends ViewHolderListAdapter<TeacherChildData, TeacherChildHolder> {

    /**
     * Used by the row click handlers to start the detail activity.
     */
    private Context context;

    public TeacherChildAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void findView(View convertView, TeacherChildHolder holder, TeacherChildData item) {
        holder.mName = (TextView) convertView.findViewById(R.id.txt_teacher_child_name);
        holder.mInfo = (TextView) convertView.findViewById(R.id.txt_teacher_child_info);
    }

    @Override
    protected View getConvertView(TeacherChildData item, LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.teacher_child_gv_item_new, null);
    }

    @Override
    protected TeacherChildHolder getHolder() {
        return new TeacherChildHolder();
    }

    @Override
    protected void refreshView(int position, final TeacherChildData item, View convertView, TeacherChildHolder holder) {
        holder.mName.setText(item.getName());
        // Gender is followed by a space, but grade name and class are joined directly; for
        // example, gender "F", grade "Grade 3" and class "2" give "F Grade 32".
        holder.mInfo.setText(item.getGender()+" "+ item.getGrade_name()+item.getClasses());

        // The listener is set again on every refresh, so a recycled row opens the child it now
        // shows rather than the child it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TeacherChildCenterActivity.class);
                // The child's id is passed under the "userId" key.
                i.putExtra("userId", item.getId());
                context.startActivity(i);
            }
        });

    }

}
