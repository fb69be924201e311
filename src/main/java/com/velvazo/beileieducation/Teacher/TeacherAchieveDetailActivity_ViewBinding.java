/*
 * Generated ButterKnife binder for the achievement detail screen. It finds each required view
 * under the given root, stores it into the activity's fields, and sends back-icon clicks to the
 * activity's no-argument onClick. The back icon is the only view given a listener, so it is the
 * only view kept here for unbind to detach.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;

public class TeacherAchieveDetailActivity_ViewBinding implements Unbinder {
  private TeacherAchieveDetailActivity target;

  private View btnbackView;

  public TeacherAchieveDetailActivity_ViewBinding(TeacherAchieveDetailActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherAchieveDetailActivity_ViewBinding(final TeacherAchieveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if btnback is not in the layout, and the message names the field and the method it
    // feeds.
    view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
    target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
    btnbackView = view;
    // Clicks are debounced, and the clicked view is dropped because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
    target.txtAchieveTitle = Utils.findRequiredViewAsType(source, R.id.txt_achieve_title, "field 'txtAchieveTitle'", TextView.class);
    target.txtAchievePublisher = Utils.findRequiredViewAsType(source, R.id.txt_achieve_publisher, "field 'txtAchievePublisher'", TextView.class);
    target.txtAchieveTime = Utils.findRequiredViewAsType(source, R.id.txt_achieve_time, "field 'txtAchieveTime'", TextView.class);
    target.txtAchieveContent = Utils.findRequiredViewAsType(source, R.id.txt_achieve_content, "field 'txtAchieveContent'", TextView.class);
    // The layout must contain both of these views. The activity appends preview images to ll_img,
    // and multiple_status_view switches between the content, error and no-network states.
    target.mImgs = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'mImgs'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    TeacherAchieveDetailActivity target = this.target;
    // target is nulled just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnback = null;
    target.txtHeadtext = null;
    target.txtAchieveTitle = null;
    target.txtAchievePublisher = null;
    target.txtAchieveTime = null;
    target.txtAchieveContent = null;
    target.mImgs = null;
    target.multipleStatusView = null;

    // Detaching the listener removes the view's reference to the anonymous class that holds the
    // activity.
    btnbackView.setOnClickListener(null);
    btnbackView = null;
  }
}
