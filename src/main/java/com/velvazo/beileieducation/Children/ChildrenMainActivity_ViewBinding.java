package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ChildrenMainActivity_ViewBinding implements Unbinder {
  private ChildrenMainActivity target;

  public ChildrenMainActivity_ViewBinding(ChildrenMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenMainActivity_ViewBinding(ChildrenMainActivity target, View source) {
    this.target = target;

    target.lvChildMain = Utils.findRequiredViewAsType(source, R.id.lv_child_main, "field 'lvChildMain'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    ChildrenMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChildMain = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
  }
}
