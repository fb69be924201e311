/*
 * Connects the course-list activity to its layout. The constructors look up each required view in
 * the source view, cast it and store it in the activity's fields. They also attach a debounced
 * click listener to the back button that calls the activity's no-argument onClick. unbind reverses
 * this by clearing the fields and the listener, and it may run only once.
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

public class TeacherCourseListForSignActivity_ViewBinding implements Unbinder {
  private TeacherCourseListForSignActivity target;

  private View btnbackView;

  /**
   * With only an activity given, the window's decor view is the search root, so every id must
   * exist in the activity's layout.
   */
  public TeacherCourseListForSignActivity_ViewBinding(TeacherCourseListForSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCourseListForSignActivity_ViewBinding(final TeacherCourseListForSignActivity target,
      View source) {
    this.target = target;

    View view;
    target.spinnerParentType
        = Utils.findRequiredViewAsType(source, R.id.spinner_parent_type, "field 'spinnerParentType'", Spinner.class);
    // The back button is fetched untyped first so that the same View can get the listener and be
    // kept in btnbackView for unbind.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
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
    TeacherCourseListForSignActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerParentType = null;
    target.btnback = null;
    target.txtHeadtext = null;
    target.lvTeacherCourse = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;

    // Removing the listener drops the activity reference that the anonymous listener captured.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
