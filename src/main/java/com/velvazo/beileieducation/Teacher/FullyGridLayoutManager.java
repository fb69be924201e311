package com.velvazo.beileieducation.Teacher;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager for a RecyclerView inside a ScrollView; RecyclerView's auto-measure already
 * lays out every child when the height is unbounded.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Only forwards to GridLayoutManager. Measuring is GridLayoutManager's own.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
