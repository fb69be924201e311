/*
 * Wires ChildrenCurriculumActivity's view fields to views found under a root view, and clears them
 * again in unbind. The one-argument constructor uses the activity's window decor view as that
 * root. After unbind, the activity's view fields are null.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChildrenCurriculumActivity_ViewBinding implements Unbinder {
    private ChildrenCurriculumActivity target;

    public ChildrenCurriculumActivity_ViewBinding(ChildrenCurriculumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the view to exist with the given id and type; ButterKnife's
     * findRequiredViewAsType throws instead of leaving the field null.
     */
    public ChildrenCurriculumActivity_ViewBinding(ChildrenCurriculumActivity target, View source) {
        this.target = target;

        target.spinnerParentType = Utils.findRequiredViewAsType(source, R.id.spinner_parent_type, "field 'spinnerParentType'", Spinner.class);
        target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
        target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
        target.btnfunc = Utils.findRequiredViewAsType(source, R.id.btnfunc, "field 'btnfunc'", TextView.class);
        target.lvChildCurriculum = Utils.findRequiredViewAsType(source, R.id.lv_child_curriculum, "field 'lvChildCurriculum'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        ChildrenCurriculumActivity target = this.target;
        // Clearing the target first makes unbind one-shot: a second call finds target null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null here.
        target.spinnerParentType = null;
        target.btnback = null;
        target.txtHeadtext = null;
        target.btnfunc = null;
        target.lvChildCurriculum = null;
        target.refreshLayout = null;
        target.multipleStatusView = null;
    }
}
