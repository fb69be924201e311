/*
 * Looks up the search screen's views by id and stores them in its fields, failing if a required
 * view is absent. It routes back-button taps to the activity's onClick through a debouncing
 * listener. unbind nulls those fields and detaches the listener; a second unbind throws.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.system.widget.ClearEditText;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenuListView;

public class CourseSearchActivity_ViewBinding implements Unbinder {
    private CourseSearchActivity target;

    private View btnbackView;

    /**
     * Uses the window's decor view as the root for every id lookup.
     */
    public CourseSearchActivity_ViewBinding(CourseSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseSearchActivity_ViewBinding(final CourseSearchActivity target, View source) {
        this.target = target;

        View view;
        target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", ClearEditText.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
        target.historysearch = Utils.findRequiredViewAsType(source, R.id.historysearch, "field 'historysearch'", TextView.class);
        // The raw view is also kept in btnbackView so unbind can remove the listener set on it.
        view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
        target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
        btnbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.slvSeach = Utils.findRequiredViewAsType(source, R.id.slv_seach, "field 'slvSeach'", SwipeMenuListView.class);
    }

    @Override
    public void unbind() {
        CourseSearchActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etxtSearch = null;
        target.txtSearch = null;
        target.historysearch = null;
        target.btnback = null;
        target.slvSeach = null;

        btnbackView.setOnClickListener(null);
        btnbackView = null;
    }
}
