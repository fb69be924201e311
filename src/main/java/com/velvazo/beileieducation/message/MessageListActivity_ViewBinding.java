/*
 * Links MessageListActivity's view fields to the views with the matching ids under a root view,
 * and routes clicks on the back arrow to its onClick. unbind reverses this by clearing the fields
 * and the listener, and it can run only once.
 */
package com.velvazo.beileieducation.message;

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

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View btnbackView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error reported when no view with
    // this id exists.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    // The view is kept so unbind can remove its click listener later.
    btnbackView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.lvMessage = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;

    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
