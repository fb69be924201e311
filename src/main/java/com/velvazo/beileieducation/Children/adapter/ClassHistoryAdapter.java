/*
 * Shows HistoryClassData entries as rows of school, class, teacher and time, one text view each,
 * inflated from class_history_item. The holder is filled once by findView, and refreshView copies
 * the item's values into it for each position.
 */
package com.velvazo.beileieducation.Children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.HistoryClassData;

public class ClassHistoryAdapter extends ViewHolderListAdapter<HistoryClassData,ClassHostoryHolder> {
    private Context context;
    public ClassHistoryAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void findView(View converView, ClassHostoryHolder holder, HistoryClassData item) {
        holder.mSchool=(TextView)converView.findViewById(R.id.txt_history_school);
        holder.mClass=(TextView)converView.findViewById(R.id.txt_history_class);
        holder.mTeacher=(TextView)converView.findViewById(R.id.txt_history_teacher);
        holder.mTime=(TextView)converView.findViewById(R.id.txt_history_time);
    }

    @Override
    protected View getConvertView(HistoryClassData item, LayoutInflater inflater, int position) {
        // The row is inflated without a parent, as in the other list adapters here.
        return inflater.inflate(R.layout.class_history_item,null);
    }

    @Override
    protected ClassHostoryHolder getHolder() {
        return new ClassHostoryHolder();
    }

    @Override
    protected void refreshView(int position, HistoryClassData item, View view, ClassHostoryHolder holder) {
        holder.mTime.setText(item.getTime());
        holder.mSchool.setText(item.getSchool());
        // The class view shows getGrade() and getClasses() combined with the + operator, with no
        // separator added between them.
        holder.mClass.setText((item.getGrade())+(item.getClasses()));
        holder.mTeacher.setText(item.getTeacher());
    }
}
