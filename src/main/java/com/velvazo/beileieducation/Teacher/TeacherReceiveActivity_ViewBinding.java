/*
 * Binds the views of a TeacherReceiveActivity layout to the activity's fields and routes clicks on
 * two of them to its onClick, then undoes all of this in unbind. The one-argument constructor uses
 * the window's decor view as the lookup root. The two-argument constructor finds each view by id
 * and casts it to the field's type. It also keeps the two clickable views in view2131230800 and
 * view2131230801 so unbind can detach their listeners. unbind works only once, because it nulls
 * target first.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeacherReceiveActivity_ViewBinding implements Unbinder {
  private TeacherReceiveActivity target;

  private View view2131230800;

  private View view2131230801;

  public TeacherReceiveActivity_ViewBinding(TeacherReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherReceiveActivity_ViewBinding(final TeacherReceiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing or wrongly typed view fails
    // with a message that points at them.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it
    // forwards the click view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", ImageView.class);
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnfunc, "field 'btnfunc' and method 'onClick'");
    target.btnfunc = Utils.castView(view, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvTeacherReceive = Utils.findRequiredViewAsType(source, R.id.gv_teacher_receive, "field 'gvTeacherReceive'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    TeacherReceiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the
    // IllegalStateException above.
    this.target = null;

    target.btnback = null;
    target.school = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.gvTeacherReceive = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable after unbind.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
