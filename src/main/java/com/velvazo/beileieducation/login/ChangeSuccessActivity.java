/*
 * Confirms a password reset, then moves to LoginActivity after two seconds unless the user taps
 * the login or reset text first. A background thread and the click handler both try to claim
 * isStop with compareAndSet; whichever wins is the only one that opens the next screen and
 * finishes this one. The back key calls MyApplication.exit() instead of going back.
 */
package com.velvazo.beileieducation.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public  class ChangeSuccessActivity extends BaseActivity {

    ImageView btnback;
    TextView txtHeadtext;
    TextView txtLogin;
    TextView txtReset;

    /**
     * Set once, by the timer thread or by a tap, whichever comes first; only that one opens a screen.
     */
    final AtomicBoolean isStop = new AtomicBoolean();

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        // Hidden so the user cannot step back into the reset flow.
        btnback.setVisibility(View.GONE);
        txtHeadtext.setText("密码重置成功");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    //两秒后若用户未点击，自动跳转到登录页
                    sleep(2000);
                    // Because the flag is set in the loop's test, the body runs at most once. A tap
                    // that set isStop first skips the automatic jump.
                    while (isStop.compareAndSet(false, true)) {
                        Intent intent = new Intent(ChangeSuccessActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (InterruptedException e) {
                    // If the sleep is interrupted the jump is skipped and isStop stays false, so a
                    // later tap still works.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MyApplication.exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_login:
                // Does nothing when the timer or an earlier tap has already claimed isStop, so the
                // next screen is never opened twice.
                if (!isStop.compareAndSet(false, true)) break;
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            case R.id.txt_reset:
                if (!isStop.compareAndSet(false, true)) break;
                Intent intent = new Intent(this,ChangePasswordActivity.class);
                // type 1 puts ChangePasswordActivity in reset mode: it hides the back arrow, and
                // the back key calls MyApplication.exit().
                intent.putExtra("type",1);
                startActivity(intent);
                finish();
                break;
        }

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_success;
    }
}
