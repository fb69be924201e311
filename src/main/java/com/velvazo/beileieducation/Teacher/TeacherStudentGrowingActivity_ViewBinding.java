/*
 * Finds the seven views of TeacherStudentGrowingActivity in its layout and stores them in the
 * activity's fields, then clears them on unbind. The one-argument constructor searches the whole
 * window decor view. Each lookup throws an exception naming the field if the id is missing or the
 * view has the wrong type.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TeacherStudentGrowingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what the check in unbind uses to catch
   * a second call.
   */
  private TeacherStudentGrowingActivity target;

  public TeacherStudentGrowingActivity_ViewBinding(TeacherStudentGrowingActivity target) {
    // Uses the decor view, so the activity's content must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherStudentGrowingActivity_ViewBinding(TeacherStudentGrowingActivity target,
      View source) {
    this.target = target;

    target.btnback = Utils.findRequiredViewAsType(source, R.id.btnback, "field 'btnback'", ImageView.class);
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.btnfunc = Utils.findRequiredViewAsType(source, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    target.lvChildNotify = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'lvChildNotify'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_View, "field 'headerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherStudentGrowingActivity target = this.target;
    // A second unbind throws instead of setting fields to null on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.lvChildNotify = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.headerView = null;
  }
}
