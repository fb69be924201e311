/*
 * Binds ResetPassWordActivity's header and form views by id and sends clicks on the back button
 * and the reset text to the activity's onClick; unbind clears the fields and the listeners.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to drop their listeners.
   */
  private View btnbackView;

  private View txtResetPasswordView;

  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // Both listeners call the same onClick; the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header and form fields are required lookups; a missing id stops binding with an
    // exception that names the field.
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.btnfunc = Utils.findRequiredViewAsType(source, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    target.editIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", EditText.class);
    target.editChildName = Utils.findRequiredViewAsType(source, R.id.edit_child_name, "field 'editChildName'", EditText.class);
    target.editParentName = Utils.findRequiredViewAsType(source, R.id.edit_parent_name, "field 'editParentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_reset_password, "field 'txtResetPassword' and method 'onClick'");
    target.txtResetPassword = Utils.castView(view, R.id.txt_reset_password, "field 'txtResetPassword'", TextView.class);
    txtResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassWordActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.editIdNumber = null;
    target.editChildName = null;
    target.editParentName = null;
    target.txtResetPassword = null;

    // Detaching the listeners drops the views' references to the activity.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
    txtResetPasswordView.setOnClickListener(null);
    txtResetPasswordView = null;
  }
}
