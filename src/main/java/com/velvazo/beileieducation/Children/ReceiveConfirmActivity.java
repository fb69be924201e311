/*
 * Drives the pick-up feedback screen for a child. It shows the child's stored name and today's
 * date, asks the server whether a confirmation already exists (request code 2), and lets the user
 * send one (request code 1). Both replies are handled in onSuccess. A success switches to the
 * confirmed state and shows the server's time. An unconfirmed status shows the confirm button and
 * a live clock, which a background thread keeps current by posting to handler. Both requests send
 * the same userId parameters.
 */
package com.velvazo.beileieducation.Children;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.SPUtils;
import com.velvazo.beileieducation.util.URL;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ReceiveConfirmActivity extends BaseActivity implements HttpUtilsInterface {

    ImageView btnback;
    TextView txtHeadtext;
    TextView txtChildName;
    TextView txtNowDate;
    TextView txtTime;

    FrameLayout llConfirmFeesback;
    LinearLayout layout_receive;
    FrameLayout llConfirmResult;
    TextView text_receive_succes_instruction;
    TextView txt_time_receive;
    TextView btn_feedback_record;
    private String userId;
    /**
     * Each message, whatever its what value, redraws the live clock; it is fed by the ticking
     * thread that is started when the status check returns unconfirmed and ends with the screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getTime();
        }
    };

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        txtHeadtext.setText("接送反馈");
        txtChildName.setText(SPUtils.getInstance().getString("name"));
        userId = SPUtils.getInstance().getString("userId");

        Date date = new Date();
        // Date.getYear counts years from 1900 and getMonth is zero-based, which is why 1900 and 1
        // are added when the text is built.
        int year = date.getYear();
        int month = date.getMonth();
        String month_str = "";
        // A zero-based month below 9 means months 1 to 9, which get a leading zero: month 2 gives
        // "-03" and month 10 gives "-11".
        if (month < 9) {
            month_str = "-0" + (month + 1);
        } else {
            month_str = "-" + (month + 1);
        }

        int day = date.getDate();
        String day_str = "";
        if (day < 10) {
            day_str = "-0" + day;
        } else {
            day_str = "-" + day;
        }
        // Produces year-MM-dd text, with the year rebuilt from its offset from 1900.
        txtNowDate.setText((year + 1900) + month_str + day_str);
        //查询信息确认状态
        hasConfirm();
    }

    private void hasConfirm() {
        // Request code 2 asks only for the current status; its reply decides which state the
        // screen shows.
        PostHttpReq("正在加载", SystemConst.HAS_CONFIRM_URL, URL.getReceiveConfirmParams(userId), 2, true);
    }

    private String hour;
    private String minute;
    private String second;

    /**
     * Pads each field to two digits, for example 9, 5 and 7 give "09:05:07"; it runs on the main
     * thread through handler.
     */
    private void getTime() {
        Time t = new Time();
        t.setToNow();
        if (t.hour < 10) {
            hour = "0" + t.hour;
        } else {
            hour = t.hour + "";
        }
        if (t.minute < 10) {
            minute = "0" + t.minute;
        } else {
            minute = t.minute + "";
        }
        if (t.second < 10) {
            second = "0" + t.second;
        } else {
            second = t.second + "";
        }
        txtTime.setText(hour + ":" + minute + ":" + second);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fees_back_new;
    }

    /**
     * All three clickable views route here through the binding class, and this method tells them
     * apart by id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_record:
                Intent intent = new Intent(this, ReceiveListActivity.class);
                startActivity(intent);
                break;
            case R.id.btnback:
                this.finish();
                break;
            case R.id.ll_confirm_feesback:
                confirmFeesback();
                break;
        }
    }

    private void confirmFeesback() {
        // Sends the same parameters as hasConfirm; only the URL and request code 1 differ.
        PostHttpReq("正在加载", SystemConst.RECEIVE_CONFIRM_URL, URL.getReceiveConfirmParams(userId), 1, true);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A missing "success" key throws JSONException. That exception is only printed, so
                // the screen is left as it was.
                Boolean is_success = jsonObject.getBoolean("success");
                if (is_success) {
                    llConfirmFeesback.setVisibility(View.GONE);
                    llConfirmResult.setVisibility(View.VISIBLE);
                    text_receive_succes_instruction.setVisibility(View.VISIBLE);
                    layout_receive.setBackgroundResource(R.mipmap.bg_jsfk_progress);
                    // The views are switched before "object" and "time" are read, so a reply
                    // without them leaves the confirmed layout showing stale time text.
                    JSONObject object = jsonObject.getJSONObject("object");
                    txt_time_receive.setText(object.getString("time"));
                    txt_time_receive.setVisibility(View.VISIBLE);
                    txtTime.setVisibility(View.GONE);
                } else {
                    ShowShortToast(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            // All three views are hidden first, so a reply that fails to parse shows neither the
            // confirm button nor the result.
            llConfirmFeesback.setVisibility(View.GONE);
            llConfirmResult.setVisibility(View.GONE);
            text_receive_succes_instruction.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(result);
                Boolean is_success = jsonObject.getBoolean("success");
                if (is_success) {
                    llConfirmFeesback.setVisibility(View.GONE);
                    llConfirmResult.setVisibility(View.VISIBLE);
                    text_receive_succes_instruction.setVisibility(View.VISIBLE);
                    layout_receive.setBackgroundResource(R.mipmap.bg_jsfk_progress);
                    JSONObject object = jsonObject.getJSONObject("object");
                    txt_time_receive.setText(object.getString("time"));
                    txt_time_receive.setVisibility(View.VISIBLE);
                    txtTime.setVisibility(View.GONE);
                } else {
                    llConfirmFeesback.setVisibility(View.VISIBLE);
                    llConfirmResult.setVisibility(View.GONE);
                    text_receive_succes_instruction.setVisibility(View.GONE);
                    // This background marks the unconfirmed state, and bg_jsfk_progress marks the
                    // confirmed one.
                    layout_receive.setBackgroundResource(R.mipmap.icon_jsfk_circle);
                    txt_time_receive.setVisibility(View.GONE);
                    txtTime.setVisibility(View.VISIBLE);
                    // Ticks once a second until the screen is destroyed; each response that
                    // reports unconfirmed starts another such thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // isDestroyed is checked once per tick, so the thread can post one
                            // more message after the screen is destroyed.
                            while (!isDestroyed()) {
                                try {
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        ShowToast("服务器异常");
    }

    @Override
    public void onFinish(int requestCode) {
    }
}
