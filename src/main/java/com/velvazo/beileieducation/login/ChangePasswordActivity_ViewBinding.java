/*
 * Connects ChangePasswordActivity to its layout. The constructor finds each view by id under a
 * root view, stores it in the activity's matching field, and hooks the back arrow and the submit
 * view to the activity's onClick; unbind undoes all of this. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set when it runs.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ChangePasswordActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove the listener after those fields
   * have been nulled.
   */
  private View btnbackView;

  private View btnChangePasswordView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and puts the description string in its
    // message, so a layout without this id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the submit view sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.btnfunc = Utils.findRequiredViewAsType(source, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    // Cast as TextView to match the field type, because the id number is shown rather than typed.
    target.editIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_View, "field 'headerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", FrameLayout.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.editIdNumber = null;
    target.editPassword = null;
    target.editNewPassword = null;
    target.editConfirmPassword = null;
    target.headerView = null;
    target.btn_change_password = null;

    btnbackView.setOnClickListener(null);
    btnbackView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
