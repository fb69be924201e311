/*
 * Generated ButterKnife binder that finds this screen's views under a root view, stores them into
 * the activity's fields, and wires the back icon and the save text to onClick through debouncing
 * listeners. The two clickable views are also kept here so unbind can detach their listeners after
 * it clears the activity's fields. unbind can run only once.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ChangeTeacherDetailActivity_ViewBinding implements Unbinder {
  private ChangeTeacherDetailActivity target;

  private View btnbackView;
  private View btnfuncView;

  public ChangeTeacherDetailActivity_ViewBinding(ChangeTeacherDetailActivity target) {
    // Uses the window's decor view as the root, so lookups only succeed once the content layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeTeacherDetailActivity_ViewBinding(final ChangeTeacherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this description names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the clicked view on to
    // the activity.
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
    // edit_parent_name is cast to TextView, which matches the non-editable name field in the
    // activity.
    target.editParentName = Utils.findRequiredViewAsType(source, R.id.edit_parent_name, "field 'editParentName'", TextView.class);
    target.editParentPhone = Utils.findRequiredViewAsType(source, R.id.edit_parent_phone, "field 'editParentPhone'", EditText.class);
    target.editParentAdd = Utils.findRequiredViewAsType(source, R.id.edit_parent_add, "field 'editParentAdd'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeTeacherDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.btnfunc = null;
    target.editParentName = null;
    target.editParentPhone = null;
    target.editParentAdd = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
    btnfuncView.setOnClickListener(null);
    btnfuncView = null;
  }
}
