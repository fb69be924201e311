/*
 * Connects TeacherStudentGrowingDetailActivity to its layout. It finds the header, the status view
 * and the fourteen record text views, stores them in the activity's fields, and routes back-button
 * clicks to the activity's no-argument onClick. The back button view is kept in its own field so
 * that unbind can remove its listener after setting every activity field to null.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;

public class TeacherStudentGrowingDetailActivity_ViewBinding implements Unbinder {
  private TeacherStudentGrowingDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button once the activity's own
   * field has been cleared.
   */
  private View view7f080050;

  public TeacherStudentGrowingDetailActivity_ViewBinding(TeacherStudentGrowingDetailActivity target) {
    // Searches the whole window, so the content view must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherStudentGrowingDetailActivity_ViewBinding(
      final TeacherStudentGrowingDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view7f080050 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_View, "field 'headerView'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_createtime = Utils.findRequiredViewAsType(source, R.id.text_createtime, "field 'text_createtime'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_gender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'text_gender'", TextView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    target.text_grade = Utils.findRequiredViewAsType(source, R.id.text_grade, "field 'text_grade'", TextView.class);
    target.text_comprehensive = Utils.findRequiredViewAsType(source, R.id.text_comprehensive, "field 'text_comprehensive'", TextView.class);
    target.text_results = Utils.findRequiredViewAsType(source, R.id.text_results, "field 'text_results'", TextView.class);
    target.text_rewpun = Utils.findRequiredViewAsType(source, R.id.text_rewpun, "field 'text_rewpun'", TextView.class);
    target.text_moral = Utils.findRequiredViewAsType(source, R.id.text_moral, "field 'text_moral'", TextView.class);
    target.text_sports = Utils.findRequiredViewAsType(source, R.id.text_sports, "field 'text_sports'", TextView.class);
    target.text_art = Utils.findRequiredViewAsType(source, R.id.text_art, "field 'text_art'", TextView.class);
    target.text_hygiene = Utils.findRequiredViewAsType(source, R.id.text_hygiene, "field 'text_hygiene'", TextView.class);
    target.text_attendance = Utils.findRequiredViewAsType(source, R.id.text_attendance, "field 'text_attendance'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherStudentGrowingDetailActivity target = this.target;
    // A second unbind throws instead of setting fields to null on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.headerView = null;
    target.multipleStatusView = null;
    target.text_title = null;
    target.text_createtime = null;
    target.text_name = null;
    target.text_gender = null;
    target.text_age = null;
    target.text_grade = null;
    target.text_comprehensive = null;
    target.text_results = null;
    target.text_rewpun = null;
    target.text_moral = null;
    target.text_sports = null;
    target.text_art = null;
    target.text_hygiene = null;
    target.text_attendance = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // captured as target.
    view7f080050.setOnClickListener(null);
    view7f080050 = null;
  }
}
