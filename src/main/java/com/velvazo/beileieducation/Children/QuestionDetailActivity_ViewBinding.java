/*
 * Binds the views of a QuestionDetailActivity into its fields and wires their clicks, then
 * releases them all on unbind. The constructor finds each view by id under a source view, casts it
 * to the expected widget type and stores it on the target. Three of the views also get debouncing
 * click listeners, and their View references are kept in this class so unbind can detach those
 * listeners. unbind may run only once: it clears target first, so a second call throws.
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
import com.classic.common.MultipleStatusView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View viewBtnback;

  private View viewLlConfirmFeesback;

  private View viewBtnfunc;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    viewBtnback = view;
    // The back button calls the no-argument onClick overload, while the two listeners below pass
    // the clicked view to onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.llMainQuestion = Utils.findRequiredViewAsType(source, R.id.ll_main_question, "field 'llMainQuestion'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.ll_confirm_feesback, "field 'll_confirm_feesback' and method 'onClick'");
    target.ll_confirm_feesback = Utils.castView(view, R.id.ll_confirm_feesback, "field 'll_confirm_feesback'", FrameLayout.class);
    viewLlConfirmFeesback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llQuestionBottom = Utils.findRequiredViewAsType(source, R.id.ll_question_bottom, "field 'llQuestionBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnfunc, "field 'btnfunc' and method 'onClick'");
    target.btnfunc = Utils.castView(view, R.id.btnfunc, "field 'btnfunc'", TextView.class);
    viewBtnfunc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A null target means unbind has already run; this check makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.llMainQuestion = null;
    target.multipleStatusView = null;
    target.ll_confirm_feesback = null;
    target.llQuestionBottom = null;
    target.btnfunc = null;

    // Listeners are removed through the View references kept here, because the target's fields
    // were already nulled above.
    viewBtnback.setOnClickListener(null);
    viewBtnback = null;
    viewLlConfirmFeesback.setOnClickListener(null);
    viewLlConfirmFeesback = null;
    viewBtnfunc.setOnClickListener(null);
    viewBtnfunc = null;
  }
}
