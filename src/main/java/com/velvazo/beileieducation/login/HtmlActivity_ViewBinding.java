/*
 * Binds HtmlActivity's back arrow, title and header by id and forwards back-arrow taps to the
 * activity's no-argument onClick, which finishes the activity; unbind nulls the three fields,
 * removes the listener and throws if it is run twice.
 */
package com.velvazo.beileieducation.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  private View btnbackView;

  public HtmlActivity_ViewBinding(HtmlActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    // Required: a layout without header_View fails binding with an exception that names the field.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_View, "field 'headerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.headerView = null;

    // btnbackView is used here because target.btnback was nulled just above.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
