/*
 * Shows one course's details, loaded by the id passed in the starting intent, and lets the
 * signed-in user register for it. Each time the screen resumes, getCourseDetail posts request code
 * 1. That reply fills the banner, the teacher and course texts, and stores the place counts.
 * Tapping register checks those stored counts and posts request code 2, whose reply opens
 * RegisterResultActivity with a success flag. Both replies come through onSuccess, split by
 * request code.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.CourseDetailBean;
import com.velvazo.beileieducation.bean.CourseDetailObject;
import com.velvazo.beileieducation.util.GlideImageLoader;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class CourseDetailActivity extends BaseActivity implements HttpUtilsInterface {

    TextView applicableGrade;
    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    ImageView imgfunc;

    Banner banner;
    TextView txtSubject;
    TextView txtType;
    TextView txtTime;
    TextView txtTeacherName;
    TextView txtTearchSummary;
    TextView txtCourseInfo;
    TextView txtNum;
    TextView txtAlreadyCount;
    TextView txtNeedCount;
    FrameLayout llRegister;
    TextView txtAdd;
    ImageView imgTeacher;
    MultipleStatusView multipleStatusView;

    /**
     * id comes from the intent extra and userId from stored preferences; both go into each
     * request.
     */
    private String id, userId;
    /**
     * Filled from each detail reply and read by the register tap check.
     */
    private int need_count, already_count;
    private RequestOptions options;
    private TextView txt_subject2;
    private String applicable_grade = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail_new;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("课程介绍");

        id = getIntent().getStringExtra("id");
        applicable_grade = getIntent().getStringExtra("applicable_grade");
        // A missing or empty extra shows the placeholder text in place of a grade.
        applicableGrade.setText("适合年级:" + (TextUtils.isEmpty(applicable_grade) ? "无限制" : applicable_grade));
        userId = SPUtils.getInstance().getString("userId");
        // Shared by every teacher photo load: full disk caching, no fade, and the same drawable as
        // placeholder and error image, centre-cropped.
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .error(R.mipmap.picture_class_detail_teacher)//加载错误图片
                .placeholder(R.mipmap.picture_class_detail_teacher)//占位图片
                .centerCrop();

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseDetail();
            }
        });


    }

    /**
     * Fetching here rather than in initUI reloads the details, place counts included, on every
     * return to the screen, such as coming back from the registration result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCourseDetail();

    }

    private void getCourseDetail() {
        // Without a network, the no-network view is shown and no request is made; its retry calls
        // this method again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            PostHttpReq("正在加载", SystemConst.COURSE_DETAIL_URL, URL.getCourseDetailParams(userId, id), 1, true);
        } else {
            multipleStatusView.showNoNetwork();
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.ll_register:

                // Registration is blocked when no places remain, an overbooked course included;
                // before the first reply both counts are 0, so the tap is blocked.
                if (need_count - already_count > 0) {
                    // For example, need_count 30 and already_count 28 leave 2 places, so the
                    // request is sent.
                    register();
                } else {
                    ShowShortToast("该课程名额已满,不能报名");
                }
                break;
        }
    }

    private void register() {
        // Request code 2 lets onSuccess tell this reply apart from the detail reply.
        PostHttpReq("正在报名", SystemConst.COURSE_REGISTER_URL, URL.getCourseRegisterParams(userId, id), 2, true);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            multipleStatusView.showContent();
            CourseDetailBean courseDetailBean = GsonUtil.deser(result, CourseDetailBean.class);
            if (courseDetailBean.isSuccess()) {

                List<String> images = new ArrayList<>();
                List<CourseDetailObject.PreviewListBean> lstImgs = courseDetailBean.getObject().getPreview_list();
                // No preview images hides the banner; otherwise each preview's path becomes one
                // slide, rotating every 3000 ms.
                if (lstImgs == null || lstImgs.size() == 0) {
                    banner.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < lstImgs.size(); i++) {
                        images.add(lstImgs.get(i).getPath());
                    }
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.setDelayTime(3000);
                    banner.start();
                }

                CourseDetailObject courseDetailEntity = courseDetailBean.getObject();
                CourseDetailObject.TeacherBean teacher = courseDetailBean.getObject().getTeacher();
                // Stored so the register tap can check places without another request.
                need_count = courseDetailEntity.getNeed_count();

                already_count = courseDetailEntity.getAlready_count();
                txtSubject.setText(courseDetailEntity.getName());
                txtType.setText("课程名称:" + courseDetailEntity.getCategory());
                txtTime.setText(courseDetailEntity.getClass_time());
                txtAdd.setText(courseDetailEntity.getAddress());
                Glide.with(this).load(teacher.getPhoto()).apply(options).into(imgTeacher);
                txtTeacherName.setText(teacher.getName());
                txtTearchSummary.setText(teacher.getSummary());
                txtCourseInfo.setText(courseDetailEntity.getSummary());
                txtAlreadyCount.setText("" + already_count);

                txtNeedCount.setText("" + need_count);
                // Remaining places are need minus already: for example, 30 - 28 shows 2, and an
                // overbooked course such as 30 - 32 shows -2.
                txtNum.setText("" + (need_count - already_count));

            } else {
                ShowShortToast(courseDetailBean.getMessage());
            }
        } else if (requestCode == 2) {
            JSONObject jsonObject = null;
            try {
                // The registration reply is read as raw JSON with success and message keys rather
                // than through a bean.
                jsonObject = new JSONObject(result);
                Intent intent = new Intent(this, RegisterResultActivity.class);
                if (jsonObject.getBoolean("success")) {
                    intent.putExtra("result", true);
                } else {
                    ShowShortToast(jsonObject.getString("message"));
                    intent.putExtra("result", false);
                }
                // The result screen opens for both outcomes; the boolean extra tells it which.
                startActivity(intent);
            } catch (JSONException e) {
                // A reply that is not valid JSON or lacks those keys only logs the stack trace and
                // opens no screen.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish(int requestCode) {

    }

    @Override
    public void onError(int requestCode) {
        // Shown for either request code, so a failed registration also replaces the page with the
        // error view, whose retry reloads the details.
        multipleStatusView.showError();
    }

}
