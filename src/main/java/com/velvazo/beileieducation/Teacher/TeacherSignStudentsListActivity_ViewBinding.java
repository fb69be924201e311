/*
 * Attaches a debounced click listener to the back button of a TeacherSignStudentsListActivity
 * layout; the listener calls the activity's no-argument onClick, and no fields are bound. unbind
 * removes that listener and may run only once; a second call throws.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class TeacherSignStudentsListActivity_ViewBinding implements Unbinder {
  private TeacherSignStudentsListActivity target;

  private View btnbackView;

  public TeacherSignStudentsListActivity_ViewBinding(TeacherSignStudentsListActivity target) {
    // Searches the whole window, so the content view must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSignStudentsListActivity_ViewBinding(final TeacherSignStudentsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btnback view.
    view = Utils.findRequiredView(source, R.id.btnback, "method 'onClick'");
    btnbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherSignStudentsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check above.
    this.target = null;

    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
