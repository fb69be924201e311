/*
 * Edits the logged-in parent's profile. initUI binds views and posts a load request with code 1;
 * onSuccess with code 1 fills the name, phone and address fields, remembers the record id and
 * selects the matching relation in the spinner. Saving goes through confirm, which checks phone
 * and address and posts a code 2 update carrying the remembered id; a successful code 2 reply
 * shows the server message and closes the screen. Both the back key and the back button go through
 * back, which asks whether to save first.
 */
package com.velvazo.beileieducation.Children;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.velvazo.beileieducation.util.DialogUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.StringUtils;
import com.velvazo.beileieducation.util.ToastUtil;
import com.velvazo.beileieducation.util.URL;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the parent's profile and saves name, relation, phone and address. Code 1 loads, code 2 saves.
 */
public class ChangeParentDetailActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    TextView btnfunc;
    EditText editParentName;
    Spinner spinnerParentType;
    EditText editParentPhone;
    EditText editParentAdd;
    /**
     * Id of the loaded parent record, set by the code 1 reply and sent as "id" on save; null until
     * that reply arrives.
     */
    private String parentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_parent_detail;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        PostHttpReq("正在加载", SystemConst.PARENT_DETAIL_URL,
                URL.getReceiveConfirmParams(SPUtils.getInstance().getString("userId")), 1, true);
    }

    /**
     * Choosing save runs confirm, which closes the screen only once the update succeeds; cancel
     * closes without saving.
     */
    private void back() {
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
            Map<String, String> params = new HashMap<>();
            params.put("id", parentId);
            params.put("name", editParentName.getText().toString().trim());
            // The spinner's shown text is sent as the relation, the same text the load step
            // matches back through getPosition.
            params.put("relation", spinnerParentType.getSelectedItem().toString());
            params.put("phone", editParentPhone.getText().toString().trim());
            params.put("address", editParentAdd.getText().toString().trim());
            PostHttpReq("正在保存", SystemConst.PARENT_UPDATE_URL, params, 2, true);
        }
    }

    /**
     * Returns true, after a toast, when a required field is empty. Only phone and address are
     * checked, so an empty name passes; input is trimmed, so an all-whitespace field counts as
     * empty.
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
    public void onSuccess(String result, int code) {
        try {
            JSONObject json = new JSONObject(result);
            // A reply with success false only toasts its message, whatever the request code.
            if (!json.getBoolean("success")) {
                ToastUtil.show(this, json.getString("message"));
            } else if (code == 1) {
                JSONObject parent = json.getJSONObject("object");
                // optString yields an empty string for absent keys, so missing fields clear the
                // inputs instead of throwing.
                parentId = parent.optString("id");
                editParentName.setText(parent.optString("name"));
                editParentPhone.setText(parent.optString("phone"));
                editParentAdd.setText(parent.optString("address"));
                // getPosition returns -1 for a relation not among the spinner entries; the
                // selection is then left as it was.
                int pos = ((ArrayAdapter) spinnerParentType.getAdapter()).getPosition(parent.optString("relation"));
                if (pos >= 0) spinnerParentType.setSelection(pos);
            } else {
                ToastUtil.show(this, json.getString("message"));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code) {
        ShowShortToast("服务器异常");
    }

    @Override
    public void onFinish(int code) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the save dialog, and returning false keeps the key from closing the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the header's back and save buttons.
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
