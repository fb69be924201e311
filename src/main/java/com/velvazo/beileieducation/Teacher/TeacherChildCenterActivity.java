/*
 * Shows one student's profile for a student id passed in the intent: name, gender, birthday, age,
 * school, class, teacher and photo. It also links to that student's sign-in and growth screens.
 * initUI sets the photo options and the title, stores the id and sends the detail request with
 * code 1. onSuccess handles only code 1: it parses the object field into a StudentCenterObject and
 * fills the views, or shows the server message when the success flag is false. Clicks reach
 * onClick through the generated binding.
 */
package com.velvazo.beileieducation.Teacher;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.StudentCenterObject;
import com.velvazo.beileieducation.system.widget.CircleImage;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.URL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherChildCenterActivity extends BaseActivity implements HttpUtilsInterface {


    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.img_center)
    CircleImage imgCenter;
    @BindView(R.id.txt_center_name)
    TextView txtCenterName;

    @BindView(R.id.txt_center_sex)
    TextView txtCenterSex;
    @BindView(R.id.txt_center_birthday)
    TextView txtCenterBirthday;
    @BindView(R.id.txt_center_age)
    TextView txtCenterAge;
    @BindView(R.id.txt_center_school)
    TextView txtCenterSchool;
    @BindView(R.id.txt_center_class)
    TextView txtCenterClass;
    @BindView(R.id.txt_center_teacher)
    TextView txtCenterTeacher;
    @BindView(R.id.ll_coon)
    LinearLayout ll_coon;
    @BindView(R.id.ll_student_grow_up)
    LinearLayout ll_student_grow_up;
    private String userId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_child_center_new;
    }

    private RequestOptions headerOptions;

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        headerOptions = new RequestOptions();
        // The login icon is shown while the photo loads and also when the load fails.
        headerOptions.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.mipmap.icon_login).error(R.mipmap.icon_login);
        txtHeadtext.setText("学生中心");
        // The extra is named userId, but it is used as the student's id for both the request and
        // the links below.
        userId = getIntent().getStringExtra("userId");
        getStudentDetail();
    }


    private void getStudentDetail() {

        // Request code 1 matches the only case onSuccess handles; a reply with any other code
        // would be ignored there.
        PostHttpReq("正在加载", SystemConst.STUDENT_DETAIL_URL, URL.getReceiveConfirmParams(userId), 1, true);

    }

    @Override
    public void onFinish(int code) {

    }

    private List<LocalMedia> selectList;


    /**
     * Stays null until the detail request succeeds. The link rows open with the student id this
     * screen was given, so they work before then too.
     */
    private StudentCenterObject studentCenter;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            // The sign-in screen gets the id under "userId", while the growth screen below gets it
            // under "student_id".
            case R.id.ll_coon:
                Intent signIntent = new Intent(TeacherChildCenterActivity.this, TeacherChildSignActivity.class);
                signIntent.putExtra("userId", userId);
                startActivity(signIntent);
                break;
            case R.id.ll_student_grow_up:
                Intent intent = new Intent(TeacherChildCenterActivity.this, TeacherStudentGrowingActivity.class);
                intent.putExtra("student_id", userId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        switch (requestCode) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("success")) {
                        // Only the nested object is deserialized. A missing object key throws
                        // JSONException, which the catch handles, and the fields stay blank.
                        studentCenter = GsonUtil.deser(jsonObject.getJSONObject("object").toString(), StudentCenterObject.class);
                        txtCenterName.setText(studentCenter.getName());
                        txtCenterSex.setText(studentCenter.getGender());
                        txtCenterBirthday.setText(studentCenter.getBirthday());
                        // The age has a unit suffix appended, so an age of 5 shows as "5岁".
                        txtCenterAge.setText(studentCenter.getAge() + "岁");
                        txtCenterSchool.setText(studentCenter.getSchool());
                        // Grade and class are joined with no separator, so grade "2" and class "3"
                        // show as "23".
                        txtCenterClass.setText(studentCenter.getGrade() + studentCenter.getClasses());
                        txtCenterTeacher.setText(studentCenter.getTeacher());
                        // Glide is tied to this activity, so the load is cancelled if the activity
                        // is destroyed before it finishes.
                        Glide.with(this).load(studentCenter.getPhoto()).apply(headerOptions).into(imgCenter);
                    } else {
                        ShowShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // Parse failures are only logged: no toast appears and the fields stay empty.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // errorCode is not read, so every failure shows the same toast.
        ShowShortToast("服务器异常");
    }
}
