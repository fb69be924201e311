/*
 * Shows a teacher's name, phone and address from the launching intent, lets the user edit the
 * phone and address, and posts the changes to the server. initUI fills the fields from the
 * TeacherCenterObject extra. The save text calls confirm, which checks the fields with isNull
 * before sending request code 1. The toolbar back icon and the hardware back key both go to back,
 * which asks whether to save: yes runs confirm, and no closes the screen. onSuccess closes the
 * screen only when the reply's success flag is true; otherwise the screen stays open and shows the
 * server message.
 */
package com.velvazo.beileieducation.Teacher;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.TeacherCenterObject;
import com.velvazo.beileieducation.util.DialogUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ChangeTeacherDetailActivity extends BaseActivity implements HttpUtilsInterface {


    @BindView(R.id.btnback)
    ImageView btnback;
    @BindView(R.id.txt_headtext)
    TextView txtHeadtext;
    @BindView(R.id.btnfunc)
    TextView btnfunc;
    @BindView(R.id.edit_parent_name)
    TextView editParentName;
    @BindView(R.id.edit_parent_phone)
    EditText editParentPhone;
    @BindView(R.id.edit_parent_add)
    EditText editParentAdd;
    private TeacherCenterObject teacherCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_teacher_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("教师资料");
        btnfunc.setVisibility(View.VISIBLE);
        btnfunc.setText("保存");
        // The starting intent must carry a TeacherCenterObject under "teacherCenter", because the
        // next lines read from it straight away.
        teacherCenter = (TeacherCenterObject) getIntent().getSerializableExtra("teacherCenter");
        // The name goes into a plain TextView and is never sent back, so only the phone and
        // address can be changed.
        editParentName.setText(teacherCenter.getName());
        editParentPhone.setText(teacherCenter.getPhone());
        editParentAdd.setText(teacherCenter.getAddress());
    }

    private void back() {
        // The yes path does not call finish itself, so the screen closes only if the save request
        // later reports success.
        DialogUtil.confirmIosDialog(this, "系统提示", "是否保存编辑", "保存", "取消", new DialogUtil.DialogSelectListener() {
            @Override
            public void yes(String data) {
                confirm();
            }

            @Override
            public void no() {
                finish();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void confirm() {
        if (!isNull()) {
            // The trimmed address and phone are sent with the teacher id, in that order after the
            // id; the name is not part of the update.
            PostHttpReq("正在保存", SystemConst.TEACHER_UPDATE_URL, URL.getTeacherUpdateParams(teacherCenter.getId(), editParentAdd.getText().toString().trim(),
                    editParentPhone.getText().toString().trim()), 1, true);
        }
    }

    /**
     * Returns true when the phone or the address is blank after trimming, and shows a toast for
     * the first blank field. The phone is checked first, so with both blank only the phone prompt
     * appears.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(editParentPhone.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请输入联系方式");
            return true;
        }
        if (StringUtils.isEmpty(editParentAdd.getText().toString().trim())) {
            ToastUtil.showShortToast(this, "请输入地址");
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getBoolean and getString throw JSONException for a missing or mistyped key. The
            // catch below only logs it, so the screen stays open with no message.
            if (jsonObject.getBoolean("success")) {
                ToastUtil.show(this, jsonObject.getString("message"));
                finish();
            } else {
                ToastUtil.show(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {
        ShowShortToast("服务器异常");
    }

    @Override
    public void onFinish(int code) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so the default close does not run and the activity
        // stays open until the user answers the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The generated binding calls this for both the back icon and the save text. Save skips the
     * dialog and calls confirm directly.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                back();
                break;
            case R.id.btnfunc:
                confirm();
                break;
        }
    }
}
