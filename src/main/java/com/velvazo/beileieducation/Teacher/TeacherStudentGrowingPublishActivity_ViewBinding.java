/*
 * Wires an activity's views to its fields and routes two clicks to its onClick, following the
 * binding pattern of the ButterKnife library. Construction looks up each required view under the
 * given root, casts it to the field's type and stores it on the target. The back button and the
 * function text view each get a debouncing listener that forwards to target.onClick. Those two
 * views are also kept here so that unbind can later detach their listeners. unbind clears every
 * bound field and both listeners, and it may run only once.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class TeacherStudentGrowingPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private TeacherStudentGrowingPublishActivity target;

  /**
   * Back button view, kept only so unbind can remove its click listener.
   */
  private View view2131230800;

  /**
   * Function text view, kept for the same reason as the back button.
   */
  private View view2131230801;

  public TeacherStudentGrowingPublishActivity_ViewBinding(
      TeacherStudentGrowingPublishActivity target) {
    // Searches the window's decor view, so this form only finds views once the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherStudentGrowingPublishActivity_ViewBinding(
      final TeacherStudentGrowingPublishActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error that findRequiredView throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    // DebouncingOnClickListener filters rapid repeated taps. Both buttons call the same
    // target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnfunc, "field 'btnfunc' and method 'onClick'");
    target.btnfunc = Utils.castView(view, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_comprehensive = Utils.findRequiredViewAsType(source, R.id.edit_comprehensive, "field 'edit_comprehensive'", EditText.class);
    target.edit_results = Utils.findRequiredViewAsType(source, R.id.edit_results, "field 'edit_results'", EditText.class);
    target.edit_rewpun = Utils.findRequiredViewAsType(source, R.id.edit_rewpun, "field 'edit_rewpun'", EditText.class);
    target.edit_moral = Utils.findRequiredViewAsType(source, R.id.edit_moral, "field 'edit_moral'", EditText.class);
    target.edit_sports = Utils.findRequiredViewAsType(source, R.id.edit_sports, "field 'edit_sports'", EditText.class);
    target.edit_art = Utils.findRequiredViewAsType(source, R.id.edit_art, "field 'edit_art'", EditText.class);
    target.edit_hygiene = Utils.findRequiredViewAsType(source, R.id.edit_hygiene, "field 'edit_hygiene'", EditText.class);
    target.edit_attendance = Utils.findRequiredViewAsType(source, R.id.edit_attendance, "field 'edit_attendance'", EditText.class);
  }

  @Override
  public void unbind() {
    TeacherStudentGrowingPublishActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.edit_comprehensive = null;
    target.edit_results = null;
    target.edit_rewpun = null;
    target.edit_moral = null;
    target.edit_sports = null;
    target.edit_art = null;
    target.edit_hygiene = null;
    target.edit_attendance = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
