/*
 * Wires ChildCenterActivity's header, photo and student-detail views to its fields, finding each
 * one by id under a source view and casting it to the field's type. The back button, function
 * button, photo and the ll_coon layout each get a debouncing listener that passes the clicked view
 * to the activity's onClick, which picks the action by view id. unbind nulls every field, detaches
 * the four listeners, and allows only one call.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.system.widget.CircleImage;

public class ChildCenterActivity_ViewBinding implements Unbinder {
  private ChildCenterActivity target;

  private View btnbackView;
  private View btnfuncView;
  private View imgCenterView;
  private View llCoonView;

  /**
   * Resolves views under the window's decor view, so the activity's layout must already be
   * inflated; ButterKnife.bind(this) in ChildCenterActivity.initUI reaches this constructor.
   */
  public ChildCenterActivity_ViewBinding(ChildCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildCenterActivity_ViewBinding(final ChildCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    // The raw View is saved next to the typed field so unbind can clear its listener after the
    // field is nulled.
    btnbackView = view;
    // A click disables these listeners until the main thread runs a re-enable posted after it, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnfunc, "field 'btnfunc' and method 'onClick'");
    target.btnfunc = Utils.castView(view, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    btnfuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo is both a bound field and a click target; its clicks lead to the camera-or-gallery
    // sheet in the activity.
    view = Utils.findRequiredView(source, R.id.img_center, "field 'imgCenter' and method 'onClick'");
    target.imgCenter = Utils.castView(view, R.id.img_center, "field 'imgCenter'", CircleImage.class);
    imgCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display-only text views get no listener, so no View reference is saved for them.
    target.txtCenterName = Utils.findRequiredViewAsType(source, R.id.txt_center_name, "field 'txtCenterName'", TextView.class);
    target.txtCenterSex = Utils.findRequiredViewAsType(source, R.id.txt_center_sex, "field 'txtCenterSex'", TextView.class);
    target.txtCenterBirthday = Utils.findRequiredViewAsType(source, R.id.txt_center_birthday, "field 'txtCenterBirthday'", TextView.class);
    target.txtCenterAge = Utils.findRequiredViewAsType(source, R.id.txt_center_age, "field 'txtCenterAge'", TextView.class);
    target.txtCenterSchool = Utils.findRequiredViewAsType(source, R.id.txt_center_school, "field 'txtCenterSchool'", TextView.class);
    target.txtCenterClass = Utils.findRequiredViewAsType(source, R.id.txt_center_class, "field 'txtCenterClass'", TextView.class);
    target.txtCenterTeacher = Utils.findRequiredViewAsType(source, R.id.txt_center_teacher, "field 'txtCenterTeacher'", TextView.class);
    target.txtCenterConn = Utils.findRequiredViewAsType(source, R.id.txt_center_conn, "field 'txtCenterConn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coon, "field 'll_coon' and method 'onClick'");
    target.ll_coon = Utils.castView(view, R.id.ll_coon, "field 'll_coon'", LinearLayout.class);
    llCoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChildCenterActivity target = this.target;
    // Guards against a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.imgCenter = null;
    target.txtCenterName = null;
    target.txtCenterSex = null;
    target.txtCenterBirthday = null;
    target.txtCenterAge = null;
    target.txtCenterSchool = null;
    target.txtCenterClass = null;
    target.txtCenterTeacher = null;
    target.txtCenterConn = null;
    target.ll_coon = null;

    // Listeners are detached after the fields are nulled, which works because the saved View
    // references still point at the clickable views.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
    btnfuncView.setOnClickListener(null);
    btnfuncView = null;
    imgCenterView.setOnClickListener(null);
    imgCenterView = null;
    llCoonView.setOnClickListener(null);
    llCoonView = null;
  }
}
