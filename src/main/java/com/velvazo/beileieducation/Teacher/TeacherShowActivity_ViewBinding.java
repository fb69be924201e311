/*
 * Binds the views of a TeacherShowActivity layout to the activity's fields and routes clicks on
 * the back button, the search bar and the function button to the activity's onClick. The
 * constructor finds each view under a source view (the window's decor view by default) and casts
 * it to the field's type. It also keeps the three clickable views so that unbind can detach their
 * listeners. unbind clears every field it set and may run only once; a second call throws.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeacherShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private TeacherShowActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnbackView;

  private View shopTvSearchView;

  private View btnfuncView;

  public TeacherShowActivity_ViewBinding(TeacherShowActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherShowActivity_ViewBinding(final TeacherShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the message names the field and
    // method, so a layout lacking this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is being handled, so
    // a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv_search, "field 'shopTvSearch' and method 'onClick'");
    target.shopTvSearch = Utils.castView(view, R.id.shop_tv_search, "field 'shopTvSearch'", RelativeLayout.class);
    shopTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view only gets a field and no listener, so no extra reference to it is kept for unbind.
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
    target.lvShow = Utils.findRequiredViewAsType(source, R.id.lv_show, "field 'lvShow'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.activityShow = Utils.findRequiredViewAsType(source, R.id.activity_show, "field 'activityShow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a second unbind fails the check above.
    this.target = null;

    target.btnback = null;
    target.shopTvSearch = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.lvShow = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.activityShow = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
    shopTvSearchView.setOnClickListener(null);
    shopTvSearchView = null;
    btnfuncView.setOnClickListener(null);
    btnfuncView = null;
  }
}
