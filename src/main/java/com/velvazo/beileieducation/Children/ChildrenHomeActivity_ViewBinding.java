package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;

public class ChildrenHomeActivity_ViewBinding implements Unbinder {
  private ChildrenHomeActivity target;

  private View view2131231007;

  private View view2131231006;

  private View view2131231009;

  private View view2131231008;

  public ChildrenHomeActivity_ViewBinding(ChildrenHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildrenHomeActivity_ViewBinding(final ChildrenHomeActivity target, View source) {
    this.target = target;

    View view;
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.tvHomeText = Utils.findRequiredViewAsType(source, R.id.tv_home_text, "field 'tvHomeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_home_home, "field 'lineHomeHome' and method 'onViewClicked'");
    target.lineHomeHome = Utils.castView(view, R.id.line_home_home, "field 'lineHomeHome'", LinearLayout.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCurriculum = Utils.findRequiredViewAsType(source, R.id.img_curriculum, "field 'imgCurriculum'", ImageView.class);
    target.tvCurriculumText = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_text, "field 'tvCurriculumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_home_curriculum, "field 'lineHomeCurriculum' and method 'onViewClicked'");
    target.lineHomeCurriculum = Utils.castView(view, R.id.line_home_curriculum, "field 'lineHomeCurriculum'", LinearLayout.class);
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgNotify = Utils.findRequiredViewAsType(source, R.id.img_notify, "field 'imgNotify'", ImageView.class);
    target.tvNotifyText = Utils.findRequiredViewAsType(source, R.id.tv_notify_text, "field 'tvNotifyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_home_notify, "field 'lineHomeNotify' and method 'onViewClicked'");
    target.lineHomeNotify = Utils.castView(view, R.id.line_home_notify, "field 'lineHomeNotify'", LinearLayout.class);
    view2131231009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMy = Utils.findRequiredViewAsType(source, R.id.img_my, "field 'imgMy'", ImageView.class);
    target.tvMyText = Utils.findRequiredViewAsType(source, R.id.tv_my_text, "field 'tvMyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_home_my, "field 'lineHomeMy' and method 'onViewClicked'");
    target.lineHomeMy = Utils.castView(view, R.id.line_home_my, "field 'lineHomeMy'", LinearLayout.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.tvHomeText = null;
    target.lineHomeHome = null;
    target.imgCurriculum = null;
    target.tvCurriculumText = null;
    target.lineHomeCurriculum = null;
    target.imgNotify = null;
    target.tvNotifyText = null;
    target.lineHomeNotify = null;
    target.imgMy = null;
    target.tvMyText = null;
    target.lineHomeMy = null;

    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
