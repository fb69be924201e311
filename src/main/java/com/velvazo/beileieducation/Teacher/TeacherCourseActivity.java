/*
 * Shows the details of one course picked from the course list. The course id and applicable grade
 * arrive as intent extras, and the id is posted with the stored user id to the course-detail
 * endpoint. The JSON reply fills the banner, teacher card, course text and seat count. initUI
 * binds the views, reads the extras and sends the first request, and the retry button repeats the
 * same request. Replies come back through onSuccess and onError under request type 1, while a
 * MultipleStatusView switches between content, empty, error and no-network states.
 */
package com.velvazo.beileieducation.Teacher;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.CourseDetailBean;
import com.velvazo.beileieducation.bean.CourseDetailObject;
import com.velvazo.beileieducation.system.widget.CircleImage;
import com.velvazo.beileieducation.util.GlideImageLoader;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.classic.common.MultipleStatusView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherCourseActivity extends BaseActivity implements HttpUtilsInterface {
    @BindView(R.id.applicable_grade)
    TextView applicableGrade;
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.txt_subject)
    TextView txtSubject;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_add)
    TextView txtAdd;
    @BindView(R.id.img_teacher)
    CircleImage imgTeacher;
    @BindView(R.id.txt_teacher_name)
    TextView txtTeacherName;
    @BindView(R.id.txt_tearch_summary)
    TextView txtTearchSummary;
    @BindView(R.id.txt_course_info)
    TextView txtCourseInfo;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    /**
     * Read from SPUtils under "userId" and sent with every detail request.
     */
    private String userId;
    private RequestOptions options;
    private String id;
    private String applicable_grade = "";

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);

        txtHeadtext.setText("课程介绍");
        userId = SPUtils.getInstance().getString("userId");
        id = getIntent().getStringExtra("id");
        applicable_grade = getIntent().getStringExtra("applicable_grade");
        // A missing or empty grade extra shows the fixed no-restriction label instead of a blank
        // value.
        applicableGrade.setText("适合年级:"+(TextUtils.isEmpty(applicable_grade)?"无限制":applicable_grade));
        // Built once and reused for the teacher photo: it caches all variants on disk, turns off
        // animation, and uses the launcher icon as both placeholder and error image.
        options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate().error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher).centerCrop();

        // Retry sends the same detail request again, since userId and id do not change after
        // initUI.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseDetail();
            }
        });

        getCourseDetail();
    }

    /**
     * Without a network connection no request is sent and the no-network state is shown; the retry
     * listener calls back into this method.
     */
    private void getCourseDetail() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            // Request type 1 is the only type that onSuccess handles in this activity, so changing
            // it here would leave replies unprocessed.
            PostHttpReq("正在加载", SystemConst.COURSE_DETAIL_URL, URL.getCourseDetailParams(userId, id), 1, true);

        } else {
            multipleStatusView.showNoNetwork();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_course_new;
    }

    @Override
    public void onSuccess(String result, int requestType) {

        if (requestType == 1) {
            // Content is shown before the reply is parsed, so a reply whose success flag is false
            // still leaves the content view up and only adds a toast.
            multipleStatusView.showContent();

            CourseDetailBean bean = GsonUtil.deser(result, CourseDetailBean.class);
            if (bean.isSuccess()) {
                List<String> imgUrl_list = new ArrayList<>();

                // A successful reply whose object has an empty id counts as no course: the empty
                // state is shown, the bottom bar is hidden and no fields are filled.
                if (StringUtils.isEmpty(bean.getObject().getId())) {
                    multipleStatusView.showEmpty();
                    llBottom.setVisibility(View.GONE);
                } else {
                    List<CourseDetailObject.PreviewListBean> listImg = bean.getObject().getPreview_list();
                    // The banner starts only when there are preview images; a null or empty
                    // preview list hides it instead.
                    if(listImg!=null&&listImg.size()!=0){
                        // Only each preview's path string is collected; the banner loads these
                        // paths through GlideImageLoader.
                        for (int i = 0; i < listImg.size(); i++) {
                            imgUrl_list.add(listImg.get(i).getPath());
                        }
                        //设置图片加载器
                        banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        banner.setImages(imgUrl_list);
                        //设置轮播时间
                        banner.setDelayTime(3000);
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                    }else{
                        banner.setVisibility(View.GONE);
                    }

                    CourseDetailObject courseDetailObject = bean.getObject();
                    CourseDetailObject.TeacherBean teacher_bean = bean.getObject().getTeacher();

                    txtSubject.setText(courseDetailObject.getName());
                    txtTime.setText("上课时间:" + courseDetailObject.getClass_time());
                    txtAdd.setText("上课地点:" + courseDetailObject.getAddress());
                    Glide.with(this)
                            .load(teacher_bean.getPhoto())
                            .apply(options)
                            .into(imgTeacher);
                    txtTeacherName.setText(teacher_bean.getName());
                    txtTearchSummary.setText(teacher_bean.getSummary());
                    txtCourseInfo.setText(courseDetailObject.getSummary());
                    // Remaining seats are need_count minus already_count. For example, need 30 and
                    // already 12 shows 18 remaining followed by 12/30.
                    txtNum.setText("剩余" + (courseDetailObject.getNeed_count()-courseDetailObject.getAlready_count()) + "个名额 "+ courseDetailObject.getAlready_count()+"/"+ courseDetailObject.getNeed_count());

                }

            } else {
                // On a reply whose success flag is false, the server's message is shown as a toast
                // and the views stay unfilled.
                ShowShortToast(bean.getMessage());
            }

        }

    }

    @Override
    public void onFinish(int requestType) {

    }

    @Override
    public void onError(int requestType) {
        // Any failed request switches to the error state, whose retry button calls getCourseDetail
        // again.
        multipleStatusView.showError();
    }

    @OnClick(R.id.btnback)
    public void onClick() {
        finish();
    }
}
