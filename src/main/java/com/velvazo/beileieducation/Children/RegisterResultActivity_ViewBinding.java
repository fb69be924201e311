/*
 * Binds RegisterResultActivity's title, result image and three clickable views by id under a root
 * view. Each clickable view gets a debouncing listener that passes the clicked view to the
 * activity's single onClick(View), which switches on its id. unbind runs once: it nulls the
 * fields, then removes the three listeners through the views kept for that purpose.
 */
package com.velvazo.beileieducation.Children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class RegisterResultActivity_ViewBinding implements Unbinder {
  private RegisterResultActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * activity fields are nulled.
   */
  private View view2131230800;

  private View view2131231397;

  private View view2131231374;

  @UiThread
  public RegisterResultActivity_ViewBinding(RegisterResultActivity target) {
    // The window's decor view is the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterResultActivity_ViewBinding(final RegisterResultActivity target, View source) {
    this.target = target;

    View view;
    // The title and image are plain lookups and get no listener.
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.imgResult = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'imgResult'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the activity's switch on getId() can tell the three
        // sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_schedule, "field 'txtSchedule' and method 'onClick'");
    target.txtSchedule = Utils.castView(view, R.id.txt_schedule, "field 'txtSchedule'", TextView.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home, "field 'txtHome' and method 'onClick'");
    target.txtHome = Utils.castView(view, R.id.txt_home, "field 'txtHome'", TextView.class);
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterResultActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadtext = null;
    target.imgResult = null;
    target.btnback = null;
    target.txtSchedule = null;
    target.txtHome = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
  }
}
