/*
 * Connects SignActivity's widget fields to the views in its layout and later releases them. The
 * one-argument constructor passes the activity window's decor view to the two-argument one as the
 * search root, so that form only works once the activity's content has been set. Each field is
 * looked up by resource id and checked against the expected widget type. unbind() then clears the
 * same twenty fields and drops the activity reference.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() and is null afterwards, which is how a second unbind()
   * is detected.
   */
  private SignActivity target;

  public SignActivity_ViewBinding(SignActivity target) {
    // The decor view is the window's root, so any id inside the activity's content view can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(SignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing or
    // the view has another type, so the layout must contain every id bound below.
    target.txtSignName = Utils.findRequiredViewAsType(source, R.id.txt_sign_name, "field 'txtSignName'", TextView.class);
    target.txtSignSchool = Utils.findRequiredViewAsType(source, R.id.txt_sign_school, "field 'txtSignSchool'", TextView.class);
    target.txtSignTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_time, "field 'txtSignTime'", TextView.class);
    target.txtSignNum = Utils.findRequiredViewAsType(source, R.id.txt_sign_num, "field 'txtSignNum'", TextView.class);
    target.llNoSign = Utils.findRequiredViewAsType(source, R.id.ll_no_sign, "field 'llNoSign'", LinearLayout.class);
    target.txtSignBeginTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_time, "field 'txtSignBeginTime'", TextView.class);
    target.txtSignBeginAdd = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_add, "field 'txtSignBeginAdd'", TextView.class);
    target.txtSignEndTime = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_time, "field 'txtSignEndTime'", TextView.class);
    target.txtSignEndAdd = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_add, "field 'txtSignEndAdd'", TextView.class);
    target.llYesSign = Utils.findRequiredViewAsType(source, R.id.ll_yes_sign, "field 'llYesSign'", LinearLayout.class);
    target.imgBegin = Utils.findRequiredViewAsType(source, R.id.img_begin, "field 'imgBegin'", ImageView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'imgEnd'", ImageView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.txt_child_class = Utils.findRequiredViewAsType(source, R.id.txt_child_class, "field 'txt_child_class'", TextView.class);
    // This second group of time, address and image fields mirrors the first group, with ids ending
    // in _2.
    target.txtSignBeginTime2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_time_2, "field 'txtSignBeginTime2'", TextView.class);
    target.txtSignBeginAdd2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_begin_add_2, "field 'txtSignBeginAdd2'", TextView.class);
    target.txtSignEndTime2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_time_2, "field 'txtSignEndTime2'", TextView.class);
    target.txtSignEndAdd2 = Utils.findRequiredViewAsType(source, R.id.txt_sign_end_add_2, "field 'txtSignEndAdd2'", TextView.class);
    target.imgBegin2 = Utils.findRequiredViewAsType(source, R.id.img_begin_2, "field 'imgBegin2'", ImageView.class);
    target.imgEnd2 = Utils.findRequiredViewAsType(source, R.id.img_end_2, "field 'imgEnd2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Calling unbind() a second time fails here rather than nulling fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding stops holding the activity even
    // if a later step fails.
    this.target = null;

    // Every field set in the constructor is reset, so using a widget field after unbind() gives a
    // NullPointerException instead of a stale view.
    target.txtSignName = null;
    target.txtSignSchool = null;
    target.txtSignTime = null;
    target.txtSignNum = null;
    target.llNoSign = null;
    target.txtSignBeginTime = null;
    target.txtSignBeginAdd = null;
    target.txtSignEndTime = null;
    target.txtSignEndAdd = null;
    target.llYesSign = null;
    target.imgBegin = null;
    target.imgEnd = null;
    target.multipleStatusView = null;
    target.txt_child_class = null;
    target.txtSignBeginTime2 = null;
    target.txtSignBeginAdd2 = null;
    target.txtSignEndTime2 = null;
    target.txtSignEndAdd2 = null;
    target.imgBegin2 = null;
    target.imgEnd2 = null;
  }
}
