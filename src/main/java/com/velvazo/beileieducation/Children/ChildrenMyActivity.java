/*
 * Lists the parent's account entries and routes each tap: most open another screen, and the
 * log-out entry posts a request. initUI registers this activity as click listener on every entry,
 * and onSuccess handles the log-out reply. It shows the reply's message and, on success, clears
 * stored preferences, opens the login screen and finishes.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.view.View;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.basebean.BaseModel;
import com.velvazo.beileieducation.commonproblem.CommonProblemListPageActivity;
import com.velvazo.beileieducation.feedback.ParentFeedbackListActivity;
import com.velvazo.beileieducation.login.ChangePasswordActivity;
import com.velvazo.beileieducation.login.HtmlActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.systemconst.SystemConst;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;

/**
 * The parent's "my" tab: entries to the parent's other screens, and log out.
 */
public class ChildrenMyActivity extends BaseActivity implements View.OnClickListener, HttpUtilsInterface {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_my;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // All seven entries share this listener; a new entry needs its id here and a case in
        // onClick.
        int[] ids = {R.id.txt_parent_info, R.id.txt_question, R.id.txt_feedback, R.id.txt_common_problem,
                R.id.txt_change_password, R.id.txt_about, R.id.txt_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_parent_info:
                startActivity(new Intent(this, ChangeParentDetailActivity.class));
                break;
            case R.id.txt_question:
                startActivity(new Intent(this, QuestionListActivity.class));
                break;
            case R.id.txt_feedback:
                startActivity(new Intent(this, ParentFeedbackListActivity.class));
                break;
            case R.id.txt_common_problem:
                startActivity(new Intent(this, CommonProblemListPageActivity.class));
                break;
            case R.id.txt_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.txt_about:
                // Type 2 selects which page HtmlActivity shows for this entry.
                startActivity(new Intent(this, HtmlActivity.class).putExtra("type", 2));
                break;
            case R.id.txt_logout:
                // Log out sends no params; code 1 is the only request made here, so onSuccess does
                // not check the code.
                PostHttpReq("正在加载", SystemConst.LOGOUT, null, 1, true);
                break;
        }
    }

    @Override
    public void onSuccess(String result, int code) {
        // The message is toasted on failure too.
        BaseModel base = GsonUtil.deser(result, BaseModel.class);
        ShowToast(base.getMessage());
        if (base.isSuccess()) {
            // Clearing preferences also removes the stored user id that the other screens read.
            SPUtils.getInstance().clear();
            startActivity(new Intent(this, LoginActivity.class));
            // As tab content, finishing this activity finishes its host too.
            finish();
        }
    }

    @Override
    public void onError(int code) {
        // Nothing is cleared on failure, so the user stays logged in locally.
        ShowShortToast("服务器异常");
    }

    @Override
    public void onFinish(int code) {

    }
}
