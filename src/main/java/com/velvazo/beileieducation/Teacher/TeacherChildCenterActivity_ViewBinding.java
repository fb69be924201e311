/*
 * Generated ButterKnife binder for the student center screen. It finds the title, the photo, seven
 * profile text views and two link rows under the given root, and assigns them to the activity's
 * fields. Clicks on the back icon and both link rows go to the single onClick(View), which
 * switches on the view id. The three clickable views are also kept here so unbind can remove their
 * listeners after it nulls the activity's fields.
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

public class TeacherChildCenterActivity_ViewBinding implements Unbinder {
  private TeacherChildCenterActivity target;

  private View btnbackView;
  private View llCoonView;
  private View llStudentGrowUpView;

  public TeacherChildCenterActivity_ViewBinding(TeacherChildCenterActivity target) {
    // Uses the window's decor view as the root, so views are found only after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherChildCenterActivity_ViewBinding(final TeacherChildCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description, which names both the
    // field and the method that needs it.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick can tell which of the three views fired.
        target.onClick(p0);
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    // img_center must be a CircleImage; if the layout holds another type, the lookup throws with
    // the field name.
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", CircleImage.class);
    target.txtCenterName = Utils.findRequiredViewAsType(source, R.id.txt_center_name, "field 'txtCenterName'", TextView.class);
    target.txtCenterSex = Utils.findRequiredViewAsType(source, R.id.txt_center_sex, "field 'txtCenterSex'", TextView.class);
    target.txtCenterBirthday = Utils.findRequiredViewAsType(source, R.id.txt_center_birthday, "field 'txtCenterBirthday'", TextView.class);
    target.txtCenterAge = Utils.findRequiredViewAsType(source, R.id.txt_center_age, "field 'txtCenterAge'", TextView.class);
    target.txtCenterSchool = Utils.findRequiredViewAsType(source, R.id.txt_center_school, "field 'txtCenterSchool'", TextView.class);
    target.txtCenterClass = Utils.findRequiredViewAsType(source, R.id.txt_center_class, "field 'txtCenterClass'", TextView.class);
    target.txtCenterTeacher = Utils.findRequiredViewAsType(source, R.id.txt_center_teacher, "field 'txtCenterTeacher'", TextView.class);
    // The link rows are both fields and click sources, so they take the findRequiredView and
    // castView path instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_coon, "field 'll_coon' and method 'onClick'");
    target.ll_coon = Utils.castView(view, R.id.ll_coon, "field 'll_coon'", LinearLayout.class);
    llCoonView = view;
    // Each clickable view gets its own debouncing listener, and all of them call the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_student_grow_up, "field 'll_student_grow_up' and method 'onClick'");
    target.ll_student_grow_up = Utils.castView(view, R.id.ll_student_grow_up, "field 'll_student_grow_up'", LinearLayout.class);
    llStudentGrowUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherChildCenterActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.imgCenter = null;
    target.txtCenterName = null;
    target.txtCenterSex = null;
    target.txtCenterBirthday = null;
    target.txtCenterAge = null;
    target.txtCenterSchool = null;
    target.txtCenterClass = null;
    target.txtCenterTeacher = null;
    target.ll_coon = null;
    target.ll_student_grow_up = null;

    // Clearing the three listeners releases their references to the activity, and the fields that
    // hold the views are then nulled as well.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
    llCoonView.setOnClickListener(null);
    llCoonView = null;
    llStudentGrowUpView.setOnClickListener(null);
    llStudentGrowUpView = null;
  }
}
