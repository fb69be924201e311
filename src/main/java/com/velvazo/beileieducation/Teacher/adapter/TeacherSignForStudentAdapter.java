/*
 * Lists students for a teacher's sign-in screen and switches between two modes. In normal mode a
 * row click goes to the registered OnSingleClickListener, and each row's background comes from the
 * item's own status. In selection mode a click flips the item's select flag and the whole list
 * redraws with selected or unselected backgrounds. The flags live on the data items themselves, so
 * selectAll, selectReverse, the reset path and getSelectedStudents all read and write the same
 * objects the rows display.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.ViewHolderListAdapter;
import com.velvazo.beileieducation.bean.teacher.StudentForTeacherSingData;

import java.util.ArrayList;
import java.util.List;

public class TeacherSignForStudentAdapter extends ViewHolderListAdapter<StudentForTeacherSingData, TeacherSignForStudentAdapter.Holder>{

    private OnSingleClickListener listener;
    private boolean isItemCanSelect = false;
    private Context context;

    public TeacherSignForStudentAdapter(Context mContext){
        super(mContext);
        this.context = mContext;
    }
    @Override
    protected void findView(View v, Holder holder, StudentForTeacherSingData studentForTeacherSingData) {
        holder.mName = (TextView) v.findViewById(R.id.txt_teacher_child_name);
        holder.mInfo = (TextView) v.findViewById(R.id.txt_teacher_child_info);
    }

    @Override
    protected View getConvertView(StudentForTeacherSingData studentForTeacherSingData, LayoutInflater inflater, int i) {
        return inflater.inflate(R.layout.item_teacher_sign_student,null,false);
    }

    @Override
    protected Holder getHolder() {
        return new Holder();
    }

    @Override
    protected void refreshView(int position,final StudentForTeacherSingData item, final View convertView, Holder holder) {
        holder.mName.setText(item.getNAME());
        // Grade and class are joined with no separator between them; only gender is set apart by a
        // space.
        holder.mInfo.setText(item.getGENDER()+ " "+item.getGRADE()+item.getCLASS());
        // The click listener is rebuilt on each refresh so it captures this row's current position
        // and item; the mode flag is read at click time, so switching modes needs no rebinding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isItemCanSelect){
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                }else if(listener != null){
                    listener.onClick(position,item,convertView);
                }
            }
        });
        if(isItemCanSelect){
            if(item.isSelect()){
                convertView.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_selected);
            }else{
                convertView.setBackgroundResource(R.drawable.bg_item_teacher_sign_student_unsigned);
            }
        }else{
            item.configStatusBackground(convertView);
        }
    }

    class Holder {
        TextView mName, mInfo;
    }
    public void resetItemSelectStatus(boolean canAll){
        // Turning selection off also clears every item's flag, so re-entering selection mode
        // starts with nothing selected; turning it on keeps any existing flags.
        isItemCanSelect = canAll;
        if(!canAll){
            resetSelectStatus();
        }
        notifyDataSetChanged();
    }

    private void resetSelectStatus(){
        for(StudentForTeacherSingData item:getListData()){
            item.setSelect(false);
        }
    }

    public void selectAll(){
        for(StudentForTeacherSingData item:getListData()){
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void selectReverse(){
        for(StudentForTeacherSingData item:getListData()){
            item.setSelect(!item.isSelect());
        }
        notifyDataSetChanged();
    }

    public void setOnSingleClickListener(OnSingleClickListener listener){
        this.listener = listener;
    }

    public static interface OnSingleClickListener{
        void onClick(int position,StudentForTeacherSingData item,View view);
    }

    /**
     * Returns a new list of flagged items in adapter order, empty when none are flagged; selectAll
     * and selectReverse can set flags even outside selection mode.
     */
    public List<StudentForTeacherSingData> getSelectedStudents(){
        List<StudentForTeacherSingData> selectList = new ArrayList<>();
        for(StudentForTeacherSingData item:getListData()){
            if(item.isSelect()){
                selectList.add(item);
            }
        }
        return selectList;
    }

}
