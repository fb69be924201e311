/*
 * Loads one student growth record by id and fills the form's text views with its fields. initUI
 * reads the id extra and the stored userId, wires retry, then calls querGrowingDetail, which posts
 * both with tag 2. onSuccess acts only on that tag, and onError shows the retry view. The back
 * button reaches onClick through the companion view binding class, not through a listener set
 * here.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.teacher.StudentGrowingBean;
import com.velvazo.beileieducation.bean.teacher.StudentGrowingObject;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.NetworkUtils;
import com.velvazo.beileieducation.util.SPUtils;
import com.classic.common.MultipleStatusView;

import java.util.HashMap;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * 名称：教师端-学生成长详情表单
 */
public class TeacherStudentGrowingDetailActivity extends BaseActivity implements HttpUtilsInterface {

    /**
     * Assigned by TeacherStudentGrowingDetailActivity_ViewBinding when ButterKnife.bind runs in
     * initUI; null before that.
     */
    ImageView btnback;
    TextView txtHeadtext;
    MultipleStatusView multipleStatusView;
    LinearLayout headerView;
    TextView text_title;
    TextView text_createtime;
    TextView text_name;
    TextView text_gender;
    TextView text_age;
    TextView text_grade;
    TextView text_comprehensive;
    TextView text_results;
    TextView text_rewpun;
    TextView text_moral;
    TextView text_sports;
    TextView text_art;
    TextView text_hygiene;
    TextView text_attendance;
    /**
     * id comes from the list screen's intent and userId from SPUtils under the key userId; both
     * are set once in initUI and reused by every retry.
     */
    private String id;
    private String userId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_student_growing_detail_form;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        userId = SPUtils.getInstance().getString("userId");
        txtHeadtext.setText("学生成长");

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the same request with the same id and userId.
                querGrowingDetail();
            }
        });

       querGrowingDetail();
    }


    private void querGrowingDetail() {
        if (NetworkUtils.isNetworkAvailable(this)){
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("user_id",userId);
            paramsMap.put("id", id);
            // Tag 2 must match the case in onSuccess; a reply with any other tag is ignored there.
            PostHttpReq("正在加载", SystemConst.STUDENT_GROWING_DETAIL, paramsMap, 2, true);
        }else {
            multipleStatusView.showNoNetwork();
        }

    }
    /**
     * Takes no view argument because the binding class calls it directly from the back button's
     * click listener.
     */
    public void onClick( ) {
        finish();
    }
    @Override
    public void onSuccess(String jsonStr, int what) {
        switch (what){
            case 2:
                // Content is shown before parsing, so a reply that reports failure still reveals
                // the form, unfilled, alongside the toast.
                multipleStatusView.showContent();
                StudentGrowingBean studentGrowingBean = GsonUtil.deser(jsonStr, StudentGrowingBean.class);
                if (studentGrowingBean.isSuccess()){
                    StudentGrowingObject studentGrowingObject = studentGrowingBean.getObject();
                    // The title comes from createTitle on the record rather than from a single
                    // field.
                    text_title.setText(studentGrowingObject.createTitle());
                    text_createtime.setText(studentGrowingObject.getCREATEDATE());
                    text_name.setText(studentGrowingObject.getNAME());
                    text_gender.setText(studentGrowingObject.getGENDER());
                    text_age.setText(studentGrowingObject.getAGE());
                    text_grade.setText(studentGrowingObject.getGRADE());
                    text_comprehensive.setText(studentGrowingObject.getCOMPREHENSIVE());
                    text_results.setText(studentGrowingObject.getRESULTS());
                    text_rewpun.setText(studentGrowingObject.getREWPUN());
                    text_moral.setText(studentGrowingObject.getMORAL());
                    text_sports.setText(studentGrowingObject.getSPORTS());
                    text_art.setText(studentGrowingObject.getART());
                    text_hygiene.setText(studentGrowingObject.getHYGIENE());
                    text_attendance.setText(studentGrowingObject.getATTENDANCE());
                }else {
                    ShowShortToast(studentGrowingBean.getMessage());
                }
        }
    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onError(int what) {
        // A failed request swaps the form for the error view, whose retry calls querGrowingDetail
        // again.
        multipleStatusView.showError();
    }

}
