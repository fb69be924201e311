/*
 * Wires ReceiveListActivity's views by looking each required id up under a root view and writing
 * it into the activity's package-private fields. The back button also gets a click listener that
 * calls the activity's onClick(). unbind reverses this once: it nulls the fields, detaches the
 * listener, and throws if called a second time.
 */
package com.velvazo.beileieducation.Children;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ReceiveListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ReceiveListActivity target;

  /**
   * Holds the back button so unbind can remove its listener after the activity fields are cleared.
   */
  private View view2131230800;

  @UiThread
  public ReceiveListActivity_ViewBinding(ReceiveListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveListActivity_ViewBinding(final ReceiveListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error whose message uses the description text passed here.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.lvReceiveList = Utils.findRequiredViewAsType(source, R.id.lv_receive_list, "field 'lvReceiveList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveListActivity target = this.target;
    // Guards against a second unbind; the target reference is the only record of whether binding
    // is live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.lvReceiveList = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;

    // Detaching the listener drops its reference to the activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
