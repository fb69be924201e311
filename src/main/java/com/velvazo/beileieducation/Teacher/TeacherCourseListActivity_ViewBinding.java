/*
 * Binds the spinner, back button, title, list, refresh layout and status view of
 * TeacherCourseListActivity by ID, and routes back-button clicks to the activity's onClick. unbind
 * may be called once; it clears those fields and detaches the click listener.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeacherCourseListActivity_ViewBinding implements Unbinder {
  private TeacherCourseListActivity target;

  /**
   * Held so that unbind can detach the listener after the activity's btnback field has been
   * cleared.
   */
  private View btnbackView;

  public TeacherCourseListActivity_ViewBinding(TeacherCourseListActivity target) {
    // Looks up views from the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCourseListActivity_ViewBinding(final TeacherCourseListActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerParentType = Utils.findRequiredViewAsType(source, R.id.spinner_parent_type, "field 'spinnerParentType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // The debounced listener ignores rapid repeat taps; target is final so the anonymous class can
    // use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.lvTeacherCourse = Utils.findRequiredViewAsType(source, R.id.lv_teacher_course, "field 'lvTeacherCourse'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    TeacherCourseListActivity target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerParentType = null;
    target.btnback = null;
    target.txtHeadtext = null;
    target.lvTeacherCourse = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;

    // Detaching the listener releases its captured reference back to the activity.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
