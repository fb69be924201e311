/*
 * Shows a list of file paths in a RecyclerView, one row per path, with a delete control on each
 * row that removes the entry in place. Rows show only the last path segment, and a removal edits
 * the list the adapter was given.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvazo.beileieducation.R;

import java.util.ArrayList;
import java.util.List;

public class LinearFileAdapter extends RecyclerView.Adapter<LinearFileAdapter.ViewHolder> {
    private List<String> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context context;

   public LinearFileAdapter(Context context) {
        this.context =context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list by reference, so deletions made through the rows also change the
     * caller's list.
     */
    public void setList(List<String> list){
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.lv_filter_file, parent, false);
        ViewHolder holder = new ViewHolder(view );
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // For "a/b/report.pdf" the split gives [a, b, report.pdf] and the row shows "report.pdf".
        // A path without any slash is shown whole.
        String[] filearry = list.get(position).split("/");
        holder.mTxt.setText(filearry[filearry.length - 1]);
        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's position at click time rather than the bound one, because
                // earlier deletions shift the rows after it. NO_POSITION means the row is not in
                // the current layout, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // 删除数据
                list.remove(position);
                //刷新列表
                notifyItemRemoved(position);
                //刷新后续条目
                notifyItemRangeChanged(position, list.size());
            }
        });
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxt;
        LinearLayout ll_del;

        public ViewHolder(View view) {
            super(view);
            mTxt = (TextView) view.findViewById(R.id.txt_file_name);
            ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }



}
