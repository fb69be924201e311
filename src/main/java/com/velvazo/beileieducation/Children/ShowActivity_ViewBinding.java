/*
 * Binds a ShowActivity's views by resource id into its fields and sends clicks on the back button,
 * search bar and function button to the activity's onClick. The constructor looks up every view in
 * one pass and fails if a required view is missing. unbind reverses that: it clears each field and
 * removes the three click listeners. unbind can run only once per binding.
 */
package com.velvazo.beileieducation.Children;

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

public class ShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is also how a second unbind
   * call is detected.
   */
  private ShowActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View view2131230800;

  private View view2131231198;

  private View view2131230801;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has the wrong type; the description string
   * only names the field in that error.
   */
  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    // The debouncing listener drops clicks that arrive too close together, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_tv_search, "field 'shopTvSearch' and method 'onClick'");
    target.shopTvSearch = Utils.castView(view, R.id.shop_tv_search, "field 'shopTvSearch'", RelativeLayout.class);
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step and get no stored reference.
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnfunc, "field 'btnfunc' and method 'onClick'");
    target.btnfunc = Utils.castView(view, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    view2131230801 = view;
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
    ShowActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.shopTvSearch = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.lvShow = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.activityShow = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
