/*
 * Shows picked pictures in a RecyclerView grid, with an add cell after them. getItemCount counts
 * the list plus one while it holds fewer than selectMax entries, and onBindViewHolder treats the
 * position equal to the list size as that add cell. Each cell is a FrameLayout built in code
 * holding one ImageView. Taps go to the add listener for the add cell and to the item listener,
 * with the current adapter position, for a picture.
 */
package com.velvazo.beileieducation.Teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of picked pictures, followed by an add cell while fewer than the maximum are picked.
 * Works on the caller's list itself.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private Context context;
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * setList must be called before the adapter is measured, since getItemCount reads this list.
     */
    private List<LocalMedia> list;
    /**
     * Zero until set, which shows no add cell at all.
     */
    private int selectMax;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with a maximum of 9 give 4 items, the fourth being the add cell; 9
        // pictures give 9 items and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 80 dp in pixels: at density 2 the cell is 160 px high, with 10 px padding on each side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setPadding(size / 16, size / 16, size / 16, size / 16);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reached only when getItemCount added the add cell.
        if (position == list.size()) {
            holder.img.setScaleType(ImageView.ScaleType.CENTER);
            holder.img.setImageResource(android.R.drawable.ic_menu_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(list.get(position).getPath()).into(holder.img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the position at tap time, which stays correct if
                    // items moved after binding; the item listener must be set before a picture is
                    // tapped.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(FrameLayout cell) {
            super(cell);
            img = new ImageView(cell.getContext());
            cell.addView(img);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
