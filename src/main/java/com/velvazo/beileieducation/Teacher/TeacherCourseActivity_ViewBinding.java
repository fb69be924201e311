/*
 * Connects TeacherCourseActivity to its layout. Each field is found by ID and cast to its type,
 * and the back button is also given a click listener that calls the activity's onClick. unbind
 * reverses this by clearing the fields, removing the listener and dropping the kept button
 * reference; it may be called once, after construction.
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
import com.velvazo.beileieducation.system.widget.CircleImage;
import com.classic.common.MultipleStatusView;
import com.youth.banner.Banner;

public class TeacherCourseActivity_ViewBinding implements Unbinder {
  private TeacherCourseActivity target;

  /**
   * Kept apart from target.btnback so that unbind can still remove the listener after the
   * activity's field has been nulled.
   */
  private View btnbackView;

  public TeacherCourseActivity_ViewBinding(TeacherCourseActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCourseActivity_ViewBinding(final TeacherCourseActivity target, View source) {
    this.target = target;

    View view;
    target.applicableGrade = Utils.findRequiredViewAsType(source, R.id.applicable_grade, "field 'applicableGrade'", TextView.class);
    // The button is looked up once as a plain View, then cast for the field, and the same view
    // object receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // The debouncing listener ignores rapid repeat taps before calling target.onClick; target is
    // final so that this anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'imgTeacher'", CircleImage.class);
    target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txtTeacherName'", TextView.class);
    target.txtTearchSummary = Utils.findRequiredViewAsType(source, R.id.txt_tearch_summary, "field 'txtTearchSummary'", TextView.class);
    target.txtCourseInfo = Utils.findRequiredViewAsType(source, R.id.txt_course_info, "field 'txtCourseInfo'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    TeacherCourseActivity target = this.target;
    // A repeated unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applicableGrade = null;
    target.btnback = null;
    target.txtHeadtext = null;
    target.banner = null;
    target.txtSubject = null;
    target.txtTime = null;
    target.txtAdd = null;
    target.imgTeacher = null;
    target.txtTeacherName = null;
    target.txtTearchSummary = null;
    target.txtCourseInfo = null;
    target.txtNum = null;
    target.llBottom = null;
    target.multipleStatusView = null;

    // Removing the listener drops the reference it holds back to the activity through the captured
    // target.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
