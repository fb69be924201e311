/*
 * Binds ChangeSuccessActivity's views by id and sends taps on the login and reset texts to its
 * onClick, which tells them apart by view id; unbind clears the fields and listeners and throws if
 * it is called again.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ChangeSuccessActivity_ViewBinding implements Unbinder {
  private ChangeSuccessActivity target;

  private View txtLoginView;

  private View txtResetView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set.
   */
  public ChangeSuccessActivity_ViewBinding(ChangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSuccessActivity_ViewBinding(final ChangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is bound without a click listener, since the activity only hides it.
    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_login, "field 'txtLogin' and method 'onClick'");
    target.txtLogin = Utils.castView(view, R.id.txt_login, "field 'txtLogin'", TextView.class);
    txtLoginView = view;
    // Debounced, so a quick double tap reaches onClick once; the isStop check in onClick also
    // guards against the timer thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_reset, "field 'txtReset' and method 'onClick'");
    target.txtReset = Utils.castView(view, R.id.txt_reset, "field 'txtReset'", TextView.class);
    txtResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.txtLogin = null;
    target.txtReset = null;

    // The saved views are used here because the target's own fields were nulled just above.
    txtLoginView.setOnClickListener(null);
    txtLoginView = null;
    txtResetView.setOnClickListener(null);
    txtResetView = null;
  }
}
