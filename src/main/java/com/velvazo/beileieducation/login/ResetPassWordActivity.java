/*
 * Handles the forgot-password screen. It requires an ID number and a student name, then posts them
 * with the parent name to the reset endpoint. On a JSON reply that reports success, it shows the
 * server's message and moves to ChangeSuccessActivity. Clicks on the back button and the reset
 * text both arrive through onClick.
 */
package com.velvazo.beileieducation.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ResetPassWordActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    EditText editIdNumber;
    EditText editChildName;
    EditText editParentName;
    TextView txtResetPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        // Sets the shared header's title and hides its right-hand function button.
        txtHeadtext.setText("忘记密码");
        btnfunc.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.txt_reset_password:
                // isEmpty toasts the first missing field itself, so nothing is shown here.
                if (!isEmpty()) {
                    confirmPassword();
                }
                break;
        }
    }

    /**
     * Only the ID number and the student name are required; the parent name is sent even when
     * blank.
     */
    private boolean isEmpty() {
        if (StringUtils.isEmpty(editIdNumber.getText().toString().trim())) {
            ShowShortToast("身份证号不能为空");
            return true;
        } else if (StringUtils.isEmpty(editChildName.getText().toString().trim())) {
            ShowShortToast("学生姓名不能为空");
            return true;
        }
        return false;
    }

    private void confirmPassword() {
        // Sent as request type 1; onSuccess does not look at the type, so any reply is treated as
        // the reset result.
        PostHttpReq("正在重置", SystemConst.RESET_PASSWORD_URL,
                URL.getRsetPasswordParams(editIdNumber.getText().toString().trim(),
                        editChildName.getText().toString().trim(),
                        editParentName.getText().toString().trim()), 1, true);
    }

    @Override
    public void onSuccess(String result, int type) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success and failure both toast the server's message; only success leaves this
            // screen.
            if (jsonObject.getBoolean("success")) {
                ShowShortToast(jsonObject.getString("message"));
                startActivity(new Intent(this, ChangeSuccessActivity.class));
                finish();
            } else {
                ShowShortToast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or that lacks a success or message key, is shown as
            // a server error.
            e.printStackTrace();
            ToastUtil.show(ResetPassWordActivity.this, "服务器异常");
        }
    }

    @Override
    public void onError(int type) {
        ToastUtil.show(ResetPassWordActivity.this, "服务器异常");
    }

    @Override
    public void onFinish(int type) {

    }
}
