/*
 * Connects CourseDetailActivity's fields to the views in its layout. It routes clicks on the back
 * button, the imgfunc view and the register frame to the activity's onClick(View), which switches
 * on the view id. unbind reverses every assignment and listener, so none of these views or
 * listeners keeps a reference to the activity.
 */
package com.velvazo.beileieducation.Children;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvazo.beileieducation.R;
import com.classic.common.MultipleStatusView;
import com.youth.banner.Banner;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these three views.
     */
    private View btnbackView;
    private View imgfuncView;
    private View llRegisterView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, so a layout change that drops any of these ids fails here at bind time.
        target.applicableGrade = Utils.findRequiredViewAsType(source, R.id.applicable_grade, "field 'applicableGrade'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'onClick'");
        target.btnback = Utils.castView(view, R.id.btnback, "field 'btnback'", ImageView.class);
        btnbackView = view;
        // The debouncing listener drops clicks that arrive before the previous one is reset on the
        // main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can tell by its id which view was
                // pressed.
                target.onClick(p0);
            }
        });
        target.txtHeadtext = Utils.findRequiredViewAsType(source, R.id.txt_headtext, "field 'txtHeadtext'", TextView.class);
        target.btnfunc = Utils.findRequiredViewAsType(source, R.id.btnfunc, "field 'btnfunc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgfunc, "field 'imgfunc' and method 'onClick'");
        target.imgfunc = Utils.castView(view, R.id.imgfunc, "field 'imgfunc'", ImageView.class);
        imgfuncView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // imgfunc shares the same handler; onClick has no case for its id, so its taps do
                // nothing.
                target.onClick(p0);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtTeacherName = Utils.findRequiredViewAsType(source, R.id.txt_teacher_name, "field 'txtTeacherName'", TextView.class);
        target.txtTearchSummary = Utils.findRequiredViewAsType(source, R.id.txt_tearch_summary, "field 'txtTearchSummary'", TextView.class);
        target.txtCourseInfo = Utils.findRequiredViewAsType(source, R.id.txt_course_info, "field 'txtCourseInfo'", TextView.class);
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.txtAlreadyCount = Utils.findRequiredViewAsType(source, R.id.txt_already_count, "field 'txtAlreadyCount'", TextView.class);
        target.txtNeedCount = Utils.findRequiredViewAsType(source, R.id.txt_need_count, "field 'txtNeedCount'", TextView.class);
        // Taps on this frame reach the register branch of onClick, where the remaining-places
        // check runs.
        view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onClick'");
        target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", FrameLayout.class);
        llRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
        target.imgTeacher = Utils.findRequiredViewAsType(source, R.id.img_teacher, "field 'imgTeacher'", ImageView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    }

    /**
     * Calling unbind twice throws IllegalStateException because the first call clears target.
     */
    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled on the activity captured before target was cleared.
        target.applicableGrade = null;
        target.btnback = null;
        target.txtHeadtext = null;
        target.btnfunc = null;
        target.imgfunc = null;
        target.banner = null;
        target.txtSubject = null;
        target.txtType = null;
        target.txtTime = null;
        target.txtTeacherName = null;
        target.txtTearchSummary = null;
        target.txtCourseInfo = null;
        target.txtNum = null;
        target.txtAlreadyCount = null;
        target.txtNeedCount = null;
        target.llRegister = null;
        target.txtAdd = null;
        target.imgTeacher = null;
        target.multipleStatusView = null;

        // Listeners are removed from the kept view references, which are then dropped.
        btnbackView.setOnClickListener(null);
        btnbackView = null;
        imgfuncView.setOnClickListener(null);
        imgfuncView = null;
        llRegisterView.setOnClickListener(null);
        llRegisterView = null;
    }
}
