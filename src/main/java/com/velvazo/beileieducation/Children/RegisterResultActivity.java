/*
 * Shows the outcome of a registration, read from the boolean "result" extra. Success and failure
 * get different titles and icons, and failure recolours the two links. The links open
 * ChildrenHomeActivity with "currentTab" set to 1 or 0, and the back button closes the screen.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;

public class RegisterResultActivity extends BaseActivity{

    private boolean result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        // A missing extra reads as false, so the failure layout is the default.
        result = getIntent().getBooleanExtra("result",false);
        if (result) {
            txtHeadtext.setText("报名成功");
            imgResult.setImageResource(R.mipmap.icon_apply_success);
        } else {
            txtHeadtext.setText("报名失败");
            imgResult.setImageResource(R.mipmap.icon_apply_failed);
            // Only the failure case recolours the two links; on success they keep the layout's
            // colours.
            txtSchedule.setTextColor(getResources().getColor(R.color.btn_login));
            txtHome.setTextColor(getResources().getColor(R.color.btn_login));
        }
    }

    /**
     * Filled by RegisterResultActivity_ViewBinding, which also routes the three clicks to onClick.
     */
    TextView txtHeadtext;
    ImageView imgResult;
    ImageView btnback;
    TextView txtSchedule;
    TextView txtHome;

    /**
     * Dispatches on the clicked view's id. Both links start ChildrenHomeActivity without finishing
     * this activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnback:
                finish();
                break;
            case R.id.txt_schedule:
                Intent scheduleIntent = new Intent(this,ChildrenHomeActivity.class);
                scheduleIntent.putExtra("currentTab",1);
                startActivity(scheduleIntent);
                break;
            case R.id.txt_home:
                Intent homeIntent = new Intent(this,ChildrenHomeActivity.class);
                homeIntent.putExtra("currentTab",0);
                startActivity(homeIntent);
                break;
        }
    }
}
