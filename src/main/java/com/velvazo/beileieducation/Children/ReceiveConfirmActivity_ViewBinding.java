/*
 * Binds ReceiveConfirmActivity's eleven view fields and sends clicks from the back button, the
 * confirm area and the feedback-record button to one onClick(View), which tells them apart by id.
 * The three clickable views are kept in this class so unbind can detach their listeners. unbind
 * clears target first, so a second call throws.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ReceiveConfirmActivity_ViewBinding implements Unbinder {
  private ReceiveConfirmActivity target;

  private View viewBtnback;

  private View viewLlConfirmFeesback;

  private View viewBtnFeedbackRecord;

  public ReceiveConfirmActivity_ViewBinding(ReceiveConfirmActivity target) {
    // Uses the window's decor view as the lookup root; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiveConfirmActivity_ViewBinding(final ReceiveConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    viewBtnback = view;
    // The debouncing listener drops rapid repeated clicks, which keeps one tap from sending the
    // confirm request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.txtChildName = Utils.findRequiredViewAsType(source, R.id.txt_child_name, "field 'txtChildName'", TextView.class);
    target.txtNowDate = Utils.findRequiredViewAsType(source, R.id.txt_now_date, "field 'txtNowDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm_feesback, "field 'llConfirmFeesback' and method 'onClick'");
    target.llConfirmFeesback = Utils.castView(view, R.id.ll_confirm_feesback, "field 'llConfirmFeesback'", FrameLayout.class);
    viewLlConfirmFeesback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_receive is the container whose background the activity swaps between the confirmed
    // and unconfirmed states.
    target.layout_receive = Utils.findRequiredViewAsType(source, R.id.layout_receive, "field 'layout_receive'", LinearLayout.class);
    // The field llConfirmResult is bound to the id layout_receive_success_instruction, so here the
    // field name and the id differ.
    target.llConfirmResult = Utils.findRequiredViewAsType(source, R.id.layout_receive_success_instruction, "field 'llConfirmResult'", FrameLayout.class);
    target.text_receive_succes_instruction = Utils.findRequiredViewAsType(source, R.id.text_receive_succes_instruction, "field 'text_receive_succes_instruction'", TextView.class);
    target.txt_time_receive = Utils.findRequiredViewAsType(source, R.id.txt_time_receive, "field 'txt_time_receive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_record, "field 'btn_feedback_record' and method 'onClick'");
    target.btn_feedback_record = Utils.castView(view, R.id.btn_feedback_record, "field 'btn_feedback_record'", TextView.class);
    viewBtnFeedbackRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveConfirmActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.txtChildName = null;
    target.txtNowDate = null;
    target.txtTime = null;
    target.llConfirmFeesback = null;
    target.layout_receive = null;
    target.llConfirmResult = null;
    target.text_receive_succes_instruction = null;
    target.txt_time_receive = null;
    target.btn_feedback_record = null;

    // Each kept view loses its listener before its reference is dropped, so clicks no longer reach
    // the activity.
    viewBtnback.setOnClickListener(null);
    viewBtnback = null;
    viewLlConfirmFeesback.setOnClickListener(null);
    viewLlConfirmFeesback = null;
    viewBtnFeedbackRecord.setOnClickListener(null);
    viewBtnFeedbackRecord = null;
  }
}
