/*
 * Shows a change-password form with the identity number prefilled from the SPUtils key
 * "identity_code", checks the entries locally and posts them to SystemConst.CHANGE_PASSWORD_URL. A
 * tap on the submit view goes through onClick to isEmpty and, only if every check passes, on to
 * changePassWord; the server reply arrives in onSuccess or onError. The int extra "type" picks a
 * normal change (0) or a reset (1). In reset mode the back arrow is hidden and the back key calls
 * MyApplication.exit() instead of going back. The boolean extra "isTeacher" only recolours the
 * header and swaps the back icon.
 */
package com.velvazo.beileieducation.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ChangePasswordActivity extends BaseActivity implements HttpUtilsInterface {

    /**
     * The lookaheads require at least one digit, one uppercase letter, one lowercase letter and
     * one of the listed special characters, and the whole string must be 8 to 16 characters from
     * the allowed set; for example "Abcdef1!" passes, while "abcdef12" fails because it has no
     * uppercase letter and no special character.
     */
    String pwpattent = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[!@#$%^&*,\\.])[0-9a-zA-Z!@#$%^&*,\\\\.]{8,16}$";

    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    TextView editIdNumber;
    EditText editPassword;
    EditText editNewPassword;
    EditText editConfirmPassword;
    LinearLayout headerView;
    FrameLayout btn_change_password;

    //修改密码类型 1 是重置密码 0是修改
    private int type;
    private boolean isTeacher;

    @Override
    protected void initUI() {
        super.initUI();
        // Must run before any bound field is used below, or those fields are still null.
        ButterKnife.bind(this);
        txtHeadtext.setText("修改密码");
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        type = getIntent().getIntExtra("type",0);
        if(type == 1){
            btnback.setVisibility(View.GONE);
        }
        if (isTeacher) {
            headerView.setBackgroundColor(getResources().getColor(R.color.teacher_main));
            btnback.setImageResource(R.mipmap.icon_back);
        }
        editIdNumber.setText(SPUtils.getInstance().getString("identity_code"));
        btnfunc.setVisibility(View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.btn_change_password:
                // isEmpty returns true at the first failing check after showing that check's own
                // toast, so no request is sent in that case.
                if (!isEmpty()) {
                    changePassWord();
                }
                break;
        }
    }

    private void changePassWord() {
        PostHttpReq("正在修改", SystemConst.CHANGE_PASSWORD_URL,
                URL.getChangePasswordParams(editIdNumber.getText().toString().trim(),
                        editPassword.getText().toString().trim(), editNewPassword.getText().toString().trim(),
                        editConfirmPassword.getText().toString().trim()),
                1, true);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so the user sees one message
     * at a time. The method returns false only when the id number, old password and new password
     * are non-empty, the new password matches pwpattent and the confirmation equals it; an empty
     * confirmation is caught by the equality test.
     */
    private boolean isEmpty() {
        if (StringUtils.isEmpty(editIdNumber.getText().toString().trim())) {
            ShowShortToast("身份证号不能为空");
            return true;
        }
        if (StringUtils.isEmpty(editPassword.getText().toString().trim())) {
            ShowShortToast("原始密码不能为空");
            return true;
        }
        if (StringUtils.isEmpty(editNewPassword.getText().toString().trim())) {
            ShowShortToast("新密码不能为空");
            return true;
        }
        if (!Pattern.matches(pwpattent, editNewPassword.getText().toString().trim())) {
            ShowShortToast("密码必须包含大小写字母、数字、及特殊字符");
            return true;
        }
        if (!StringUtils.equals(editConfirmPassword.getText().toString().trim(),
                editNewPassword.getText().toString().trim())) {
            ShowShortToast("两次输入的密码不一致");
            return true;
        }


        return false;
    }

    @Override
    public void onSuccess(String data, int whichApi) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.getBoolean("success")) {
                ToastUtil.show(this, json.getString("message"));
                // Clears every stored preference, not just the password, so the user has to sign
                // in again on the LoginActivity opened next.
                SPUtils.getInstance().clear();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                ShowShortToast(json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int whichApi) {
        ShowShortToast("服务器异常");
    }

    @Override
    public void onFinish(int whichApi) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In reset mode the back key exits the app instead of leaving the form, which
                // matches the hidden back arrow; returning false reports the key as not handled.
                if (type == 1) {
                    MyApplication.exit();
                    return false;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password_new;
    }
}
