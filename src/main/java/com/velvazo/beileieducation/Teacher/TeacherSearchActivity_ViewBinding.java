/*
 * Looks up the search screen's input field, action text, history header, back button and list by
 * id, either under the window's decor view or under a given root, and assigns them to
 * TeacherSearchActivity's fields. Back-button clicks go to the activity's no-argument onClick.
 * unbind nulls those fields, removes the back button's listener, and throws IllegalStateException
 * if it is called a second time.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.system.widget.ClearEditText;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenuListView;

public class TeacherSearchActivity_ViewBinding implements Unbinder {
  private TeacherSearchActivity target;

  private View view2131230800;

  public TeacherSearchActivity_ViewBinding(TeacherSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherSearchActivity_ViewBinding(final TeacherSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etxtSearch = Utils.findRequiredViewAsType(source, R.id.etxt_search, "field 'etxtSearch'", ClearEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.historysearch = Utils.findRequiredViewAsType(source, R.id.historysearch, "field 'historysearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onClick is called, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.slvSeach = Utils.findRequiredViewAsType(source, R.id.slv_seach, "field 'slvSeach'", SwipeMenuListView.class);
  }

  @Override
  public void unbind() {
    TeacherSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtSearch = null;
    target.txtSearch = null;
    target.historysearch = null;
    target.btnback = null;
    target.slvSeach = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
  }
}
