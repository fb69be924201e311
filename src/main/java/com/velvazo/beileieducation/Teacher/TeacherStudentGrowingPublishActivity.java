/*
 * Lets a teacher enter eight scores for one student and submit them as a new growth record. initUI
 * applies ScoreUtil.initScoresFilterForTen to each score field. The publish button runs confirm,
 * which checks every field with ScoreUtil.checkScoresForTen and then posts the trimmed values with
 * the stored userId and the student_id extra. On a success reply the screen sets result 153 and
 * closes, which the list screen takes as its signal to reload.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.ScoreUtil;
import com.velvazo.beileieducation.util.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

/**
 * 名称：教师端-学生成长-发布
 */
public class TeacherStudentGrowingPublishActivity extends BaseActivity implements HttpUtilsInterface {

    @BindView(R.id.btnfunc)
    TextView btnfunc;
    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.edit_comprehensive)//综合
            EditText edit_comprehensive;
    @BindView(R.id.edit_results)//成绩
            EditText edit_results;
    @BindView(R.id.edit_rewpun)//奖惩
            EditText edit_rewpun;
    @BindView(R.id.edit_moral)//德育
            EditText edit_moral;
    @BindView(R.id.edit_sports)//体育
            EditText edit_sports;
    @BindView(R.id.edit_art)//艺术
            EditText edit_art;
    @BindView(R.id.edit_hygiene)//卫生
            EditText edit_hygiene;
    @BindView(R.id.edit_attendance)//出勤
            EditText edit_attendance;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_student_growing_publish;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("新增成绩");
        btnfunc.setVisibility(View.VISIBLE);
        btnfunc.setText("发布");
        // The same filter goes on all eight fields, so every category has identical input limits;
        // checked validates the values again on submit.
        ScoreUtil.initScoresFilterForTen(edit_comprehensive);
        ScoreUtil.initScoresFilterForTen(edit_results);
        ScoreUtil.initScoresFilterForTen(edit_rewpun);
        ScoreUtil.initScoresFilterForTen(edit_moral);
        ScoreUtil.initScoresFilterForTen(edit_sports);
        ScoreUtil.initScoresFilterForTen(edit_art);
        ScoreUtil.initScoresFilterForTen(edit_hygiene);
        ScoreUtil.initScoresFilterForTen(edit_attendance);

    }

    /**
     * Sends nothing unless checked passes. Values are trimmed exactly as checked trimmed them, so
     * the values that were validated are the ones sent. student_id is read from the intent at
     * submit time.
     */
    private void confirm() {
        if (checked()) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("comprehensive", edit_comprehensive.getText().toString().trim());
            paramsMap.put("results", edit_results.getText().toString().trim());
            paramsMap.put("rewpun", edit_rewpun.getText().toString().trim());
            paramsMap.put("moral", edit_moral.getText().toString().trim());
            paramsMap.put("sports", edit_sports.getText().toString().trim());
            paramsMap.put("art", edit_art.getText().toString().trim());
            paramsMap.put("hygiene", edit_hygiene.getText().toString().trim());
            paramsMap.put("attendance", edit_attendance.getText().toString().trim());
            paramsMap.put("user_id", SPUtils.getInstance().getString("userId"));
            paramsMap.put("student_id", getIntent().getStringExtra("student_id"));//学生ID
            // onSuccess does not examine tag 1 and treats any reply as the publish result.
            PostHttpReq("正在保存", SystemConst.STUDENT_GROWING_PUBLISH, paramsMap, 1, true);
        }
    }

    /**
     * The && chain stops at the first failing field, so each tap reports at most one category, in
     * the order listed. The third argument is that field's category label.
     */
    private boolean checked() {
        return ScoreUtil.checkScoresForTen(getApplicationContext(),edit_comprehensive.getText().toString().trim(),"综合")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_results.getText().toString().trim(),"成绩")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_rewpun.getText().toString().trim(),"奖惩")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_moral.getText().toString().trim(),"德育")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_sports.getText().toString().trim(),"体育")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_art.getText().toString().trim(),"艺术")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_hygiene.getText().toString().trim(),"卫生")
                &&ScoreUtil.checkScoresForTen(getApplicationContext(),edit_attendance.getText().toString().trim(),"出勤");
    }

    @Override
    public void onSuccess(String jsonStr, int what) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // getBoolean throws JSONException if success is missing or not a boolean, which lands
            // in the catch below with no toast.
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                ToastUtil.show(TeacherStudentGrowingPublishActivity.this, jsonObject.getString("message"));
                // Result code 153 is what the list screen checks, with request code 102, before it
                // reloads; setResult must come before finish for the result to be delivered.
                setResult(153);
                finish();
            } else {
                // A refused save keeps the screen open with the entered values, so the teacher can
                // correct them and resend.
                ToastUtil.show(TeacherStudentGrowingPublishActivity.this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int what) {

    }

    @Override
    public void onError(int what) {
        // A failed request only shows a toast; the form stays filled for another try.
        ShowShortToast("服务器异常");
    }

    @OnClick({R.id.btnback, R.id.btnfunc})
    public void onClick(View view) {
        // Both header buttons share this handler, which dispatches on the view id.
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btnfunc:
                confirm();
                break;
        }
    }

}
