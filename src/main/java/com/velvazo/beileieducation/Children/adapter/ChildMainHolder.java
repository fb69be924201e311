package com.velvazo.beileieducation.Children.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain widget references that ChildMainAdapter.findView fills and refreshView reads.
 */
class ChildMainHolder {
    public ImageView iv;
    public TextView txtTime;
    public TextView txtContent;
}
