/*
 * Looks up each view of the child sign-in screen by its resource ID, casts it to the expected type
 * and stores it in the matching field of TeacherChildSignActivity, then nulls those fields again
 * in unbind. All lookups happen at construction, and unbind must come after it and may run only
 * once. The activity's view fields are therefore usable only between those two calls.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;

public class TeacherChildSignActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value here marks the bindings as already cleared.
   */
  private TeacherChildSignActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout, and the activity's content view must be set before this runs.
   */
  public TeacherChildSignActivity_ViewBinding(TeacherChildSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherChildSignActivity_ViewBinding(TeacherChildSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has another type, and
    // the description string names the field in that error. A layout change that drops or retypes
    // one of these views therefore fails when the screen binds, not later when the field is used.
    target.txtSignName = Utils.findRequiredViewAsType(source, R.id.txt_sign_name, "field 'txtSignName'", TextView.class);
    target.txtSignSchool = Utils.findRequiredViewAsType(source, R.id.txt_sign_school, "field 'txtSignSchool'", TextView.class);
    target.txtSignTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_time, "field 'txtSignTime'", TextView.class);
    target.txtSignNum = Utils.findRequiredViewAsType(source, R.id.txt_sign_num, "field 'txtSignNum'", TextView.class);
    target.llNoSign = Utils.findRequiredViewAsType(source, R.id.ll_no_sign, "field 'llNoSign'", LinearLayout.class);
    target.txtSignBeginTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_time, "field 'txtSignBeginTime'", TextView.class);
    target.txtSignBeginAdd = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_add, "field 'txtSignBeginAdd'", TextView.class);
    target.txtSignEndTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_time, "field 'txtSignEndTime'", TextView.class);
    target.txtSignEndAdd = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_add, "field 'txtSignEndAdd'", TextView.class);
    target.imgBegin = Utils.findRequiredViewAsType(source, R.id.img_begin, "field 'imgBegin'", ImageView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'imgEnd'", ImageView.class);
    target.txtSignBeginTime2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_time_2, "field 'txtSignBeginTime2'", TextView.class);
    target.txtSignBeginAdd2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_add_2, "field 'txtSignBeginAdd2'", TextView.class);
    target.txtSignEndTime2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_time_2, "field 'txtSignEndTime2'", TextView.class);
    target.txtSignEndAdd2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_add_2, "field 'txtSignEndAdd2'", TextView.class);
    target.imgBegin2 = Utils.findRequiredViewAsType(source, R.id.img_begin_2, "field 'imgBegin2'", ImageView.class);
    target.imgEnd2 = Utils.findRequiredViewAsType(source, R.id.img_end_2, "field 'imgEnd2'", ImageView.class);
    target.llYesSign = Utils.findRequiredViewAsType(source, R.id.ll_yes_sign, "field 'llYesSign'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.txt_child_class = Utils.findRequiredViewAsType(source, R.id.txt_child_class, "field 'txt_child_class'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherChildSignActivity target = this.target;
    // A second unbind call reaches this throw, because the field is cleared just below, before the
    // views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the layout; any code that reads
    // these fields after unbind gets null.
    target.txtSignName = null;
    target.txtSignSchool = null;
    target.txtSignTime = null;
    target.txtSignNum = null;
    target.llNoSign = null;
    target.txtSignBeginTime = null;
    target.txtSignBeginAdd = null;
    target.txtSignEndTime = null;
    target.txtSignEndAdd = null;
    target.imgBegin = null;
    target.imgEnd = null;
    target.txtSignBeginTime2 = null;
    target.txtSignBeginAdd2 = null;
    target.txtSignEndTime2 = null;
    target.txtSignEndAdd2 = null;
    target.imgBegin2 = null;
    target.imgEnd2 = null;
    target.llYesSign = null;
    target.multipleStatusView = null;
    target.txt_child_class = null;
  }
}
