/*
 * Connects ClassHistoryActivity's fields to the views in its layout and sends back-button taps to
 * its onClick. unbind reverses this, so neither the views nor the listener keep a reference to the
 * activity.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ClassHistoryActivity_ViewBinding implements Unbinder {
    private ClassHistoryActivity target;

    private View btnbackView;

    /**
     * Looks the views up under the window's decor view, so the activity's layout must already be
     * set.
     */
    public ClassHistoryActivity_ViewBinding(ClassHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassHistoryActivity_ViewBinding(final ClassHistoryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
        target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
        btnbackView = view;
        // The debouncing listener drops clicks that arrive before its reset is posted on the main
        // thread, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
        target.lvHistoryList = Utils.findRequiredViewAsType(source, R.id.lv_history_list, "field 'lvHistoryList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        ClassHistoryActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnback = null;
        target.txtHeadtext = null;
        target.lvHistoryList = null;
        target.refreshLayout = null;
        target.multipleStatusView = null;

        btnbackView.setOnClickListener(null);
        btnbackView = null;
    }
}
