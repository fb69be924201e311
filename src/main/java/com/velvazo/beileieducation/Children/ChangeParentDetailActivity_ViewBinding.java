/*
 * Wires ChangeParentDetailActivity's views to its fields: the constructor finds each view by id
 * under a source view and casts it to the field's type. It also hooks the back and function
 * buttons to the activity's onClick through debouncing listeners. unbind reverses this by nulling
 * the activity's fields and detaching both listeners, and it may run only once per binding.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ChangeParentDetailActivity_ViewBinding implements Unbinder {
  private ChangeParentDetailActivity target;

  private View btnbackView;
  private View btnfuncView;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set before this runs.
   */
  public ChangeParentDetailActivity_ViewBinding(ChangeParentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeParentDetailActivity_ViewBinding(final ChangeParentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception raised when no view with
    // this id exists under source.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    // The raw View is kept so unbind can still remove its listener after the activity's field has
    // been nulled.
    btnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.editParentName = Utils.findRequiredViewAsType(source, R.id.edit_parent_name, "field 'editParentName'", EditText.class);
    target.spinnerParentType = Utils.findRequiredViewAsType(source, R.id.spinner_parent_type, "field 'spinnerParentType'", Spinner.class);
    target.editParentPhone = Utils.findRequiredViewAsType(source, R.id.edit_parent_phone, "field 'editParentPhone'", EditText.class);
    target.editParentAdd = Utils.findRequiredViewAsType(source, R.id.edit_parent_add, "field 'editParentAdd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeParentDetailActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.editParentName = null;
    target.spinnerParentType = null;
    target.editParentPhone = null;
    target.editParentAdd = null;

    btnbackView.setOnClickListener(null);
    btnbackView = null;
    btnfuncView.setOnClickListener(null);
    btnfuncView = null;
  }
}
