/*
 * Connects LoginActivity's view fields to the views with matching ids and routes clicks on the eye
 * icon, the agreement toggle, the login text and the forgot-password text to the activity's
 * onClick. The constructor looks up each view and assigns it to the activity, and unbind later
 * clears those fields and detaches the listeners. Every lookup is required and throws when its id
 * is absent, so the activity's layout must be in place before binding.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.system.widget.CircleImage;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners.
   */
  private View imgPasswordView;

  private View isSelectedBtnView;

  private View txtLoginView;

  private View txtForgetPasswordView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content must already be
   * set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // imgLogin only has its field filled; it gets no click listener.
    target.imgLogin = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'imgLogin'", CircleImage.class);
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onClick'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    imgPasswordView = view;
    // The debounced listener forwards to the activity's single onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.is_selected_btn, "field 'isSelectedBtn' and method 'onClick'");
    target.isSelectedBtn = Utils.castView(view, R.id.is_selected_btn, "field 'isSelectedBtn'", RadioButton.class);
    isSelectedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    txtLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_password, "field 'txtForgetPassword' and method 'onClick'");
    target.txtForgetPassword = Utils.castView(view, R.id.txt_forget_password, "field 'txtForgetPassword'", TextView.class);
    txtForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogin = null;
    target.imgPassword = null;
    target.editUser = null;
    target.editPassword = null;
    target.isSelectedBtn = null;
    target.txtLogin = null;
    target.txtForgetPassword = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    imgPasswordView.setOnClickListener(null);
    imgPasswordView = null;
    isSelectedBtnView.setOnClickListener(null);
    isSelectedBtnView = null;
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
    txtForgetPasswordView.setOnClickListener(null);
    txtForgetPasswordView = null;
  }
}
