/*
 * Hosts four tab activities (home, curriculum, notify and my) in a TabHost, driven by a custom
 * bottom bar whose clicks switch the tab and recolor its icons and labels. onCreate picks the
 * starting tab from an intent extra, and may open a detail screen chosen by a push bundle. It then
 * queries version info through a callback that can show an update dialog. The
 * isQueryVersionFinished flag lets onRestart show the dialog again after the user returns. A Back
 * press starts a two-second window in which a second press exits the app.
 */
package com.velvazo.beileieducation.Children;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseTabActivity;
import com.velvazo.beileieducation.bean.VersionBean;
import com.velvazo.beileieducation.bean.VersionObject;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.ToastUtil;

import java.util.HashMap;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class ChildrenHomeActivity extends BaseTabActivity {
    private int currentTab = 0;

    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.tv_home_text)
    TextView tvHomeText;
    @BindView(R.id.img_curriculum)
    ImageView imgCurriculum;
    @BindView(R.id.tv_curriculum_text)
    TextView tvCurriculumText;
    @BindView(R.id.img_notify)
    ImageView imgNotify;
    @BindView(R.id.tv_notify_text)
    TextView tvNotifyText;
    @BindView(R.id.img_my)
    ImageView imgMy;
    @BindView(R.id.tv_my_text)
    TextView tvMyText;
    @BindView(R.id.line_home_home)
    LinearLayout lineHomeHome;
    @BindView(R.id.line_home_curriculum)
    LinearLayout lineHomeCurriculum;
    @BindView(R.id.line_home_notify)
    LinearLayout lineHomeNotify;
    @BindView(R.id.line_home_my)
    LinearLayout lineHomeMy;
    TabHost tb;
    /**
     * True only during the two seconds after a first Back press; the handler message resets it.
     */
    private boolean isExit = false;

    private final boolean isCountDownFinished = true;
    /**
     * Set after the version reply and by either dialog button; onRestart reads it and clears it to
     * re-check for an update.
     */
    private boolean isQueryVersionFinished;
    private AlertDialog updateDialog;
    private VersionObject mVersioinObject;

    //定义Handler类对象
    Handler mHandler = new Handler() {
        // Any message resets isExit; exit() posts one 2000 ms after the first Back press.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_home_new);
        ButterKnife.bind(this);
        // Defaults to 0 (home); the value must be 0 to 3 to match both the tab order in initTabs
        // and the branches in initTabStatus.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        initTabs();
        tb.setCurrentTab(currentTab);
        initTabStatus(currentTab);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            String id = bundle.getString("id");
            // The source_type picks the target screen: 1 opens achievement detail with id and
            // type, 2 opens course detail with id, 3 and 4 open the sign screen, and 5 opens the
            // receive list. Any other value, including a missing key, which reads as 0, opens
            // nothing.
            int pushType = bundle.getInt("source_type");
            if (pushType == 1) {
                int type = bundle.getInt("type");
                Intent intent = new Intent(ChildrenHomeActivity.this, AchieveDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                startActivity(intent);
            } else if (pushType == 2) {
                Intent intent = new Intent(ChildrenHomeActivity.this, CourseDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else if (pushType == 3) {
                Intent intent = new Intent(ChildrenHomeActivity.this, SignActivity.class);
                startActivity(intent);
            } else if (pushType == 4) {
                Intent intent = new Intent(ChildrenHomeActivity.this, SignActivity.class);
                startActivity(intent);
            } else if(pushType == 5){
                Intent intent = new Intent(this, ReceiveListActivity.class);
                startActivity(intent);
            }
        }
        // Runs on every onCreate, after the tabs and any push target have been set up.
        queryVersionInfo();
    }

    @OnClick({R.id.line_home_home, R.id.line_home_curriculum, R.id.line_home_notify, R.id.line_home_my})
    public void onViewClicked(View view) {
        // Each case passes the same index to initTabStatus and setCurrentTab, so the highlighted
        // icon always matches the visible tab.
        switch (view.getId()) {
            case R.id.line_home_home:
                initTabStatus(0);
                tb.setCurrentTab(0);
                break;
            case R.id.line_home_curriculum:
                initTabStatus(1);
                tb.setCurrentTab(1);
                break;
            case R.id.line_home_notify:
                initTabStatus(2);
                tb.setCurrentTab(2);
                break;
            case R.id.line_home_my:
                initTabStatus(3);
                tb.setCurrentTab(3);
                break;
        }
    }

    /**
     * Highlights exactly one of the four icon and label pairs; an index outside 0 to 3 leaves them
     * unchanged.
     */
    private void initTabStatus(int index) {
        if (index == 0) {
            imgHome.setImageResource(R.mipmap.icon_menu_home_selected);
            tvHomeText.setTextColor(getResources().getColor(R.color.home_tab_selected));

            imgCurriculum.setImageResource(R.mipmap.icon_menu_kcb_normal);
            tvCurriculumText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgNotify.setImageResource(R.mipmap.icon_menu_notice_normal);
            tvNotifyText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgMy.setImageResource(R.mipmap.icon_menu_parent_normal);
            tvMyText.setTextColor(getResources().getColor(R.color.home_tab_normal));
        } else if (index == 1) {

            imgHome.setImageResource(R.mipmap.icon_menu_home_normal);
            tvHomeText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgCurriculum.setImageResource(R.mipmap.icon_menu_kcb_selected);
            tvCurriculumText.setTextColor(getResources().getColor(R.color.home_tab_selected));

            imgNotify.setImageResource(R.mipmap.icon_menu_notice_normal);
            tvNotifyText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgMy.setImageResource(R.mipmap.icon_menu_parent_normal);
            tvMyText.setTextColor(getResources().getColor(R.color.home_tab_normal));
        } else if (index == 2) {
            imgHome.setImageResource(R.mipmap.icon_menu_home_normal);
            tvHomeText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgCurriculum.setImageResource(R.mipmap.icon_menu_kcb_normal);
            tvCurriculumText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgNotify.setImageResource(R.mipmap.icon_menu_notice_selected);
            tvNotifyText.setTextColor(getResources().getColor(R.color.home_tab_selected));

            imgMy.setImageResource(R.mipmap.icon_menu_parent_normal);
            tvMyText.setTextColor(getResources().getColor(R.color.home_tab_normal));
        } else if (index == 3) {
            imgHome.setImageResource(R.mipmap.icon_menu_home_normal);
            tvHomeText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgCurriculum.setImageResource(R.mipmap.icon_menu_kcb_normal);
            tvCurriculumText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgNotify.setImageResource(R.mipmap.icon_menu_notice_normal);
            tvNotifyText.setTextColor(getResources().getColor(R.color.home_tab_normal));

            imgMy.setImageResource(R.mipmap.icon_menu_parent_selected);
            tvMyText.setTextColor(getResources().getColor(R.color.home_tab_selected));
        }
    }


    /**
     * The order of addTab defines the tab indices used everywhere else: 0 home, 1 curriculum, 2
     * notify, 3 my.
     */
    private void initTabs() {
        tb = getTabHost();
        tb.addTab(tb.newTabSpec("home")
                .setIndicator("home")
                .setContent(new Intent(this, ChildrenMainActivity.class)));
        tb.addTab(tb.newTabSpec("curriculum")
                .setIndicator("curriculum")
                .setContent(new Intent(this,
                        ChildrenCurriculumActivity.class)));
        tb.addTab(tb.newTabSpec("notify")
                .setIndicator("notify")
                .setContent(new Intent(this,
                        ChildrenNotifyActivity.class)));

        tb.addTab(tb.newTabSpec("my")
                .setIndicator("my")
                .setContent(new Intent(this,
                        ChildrenMyActivity.class)));
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only Back's key-down is intercepted and routed to exit(); all other events, including
        // Back's key-up, go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                exit();
                return false;
            }

        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * For example, a first press shows the hint and posts a reset after 2000 ms; a second press
     * within that window calls MyApplication.exit(), and a press after it starts the window again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showShortToast(ChildrenHomeActivity.this, "再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MyApplication.exit();
        }
    }



    private void queryVersionInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("terminalType", "teacherStudent");
        // Uses its own callback rather than this activity, with request type 2, which
        // versionCheckFun requires before it parses the reply.
        PostHttpReq("加载中，请稍后...", SystemConst.QUERY_VERSION_INFO, map, 2, true, new HttpUtilsInterface() {
            @Override
            public void onSuccess(String json, int requestType) {
                versionCheckFun(json, requestType);
            }

            @Override
            public void onError(int requestType) {

            }

            @Override
            public void onFinish(int requestType) {

            }
        });
    }

    private void checkUpdate() {
        // Shows the dialog only when a version object was received and reports that an update is
        // needed.
        if (mVersioinObject != null && mVersioinObject.isNeedToUpdate(getApplicationContext())) {
            showUpdateDailog();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before checking, so each return to this screen re-checks at most
        // once; for example, after tapping Download and coming back from the browser, the dialog
        // appears again.
        if (isQueryVersionFinished) {
            isQueryVersionFinished = false;
            checkUpdate();
        }
    }

    private void versionCheckFun(String json, int requestType) {
        if (requestType == 2) {
            VersionBean versionBean = GsonUtil.deser(json, VersionBean.class);
            mVersioinObject = versionBean.getObject();
            isQueryVersionFinished = true;
            checkUpdate();
        }
    }

    private void showUpdateDailog() {
        // The dialog is built once and reused later, so its buttons reflect the FORCE value of the
        // first version object; setCancelable(false) keeps Back and outside taps from dismissing
        // it.
        if (updateDialog == null) {
            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            updateDialog = builder.create();
            updateDialog.setTitle("提示");
            updateDialog.setMessage("检测到当前有新的版本可供使用，是否进行下载更新？");
            //是否强制更新。
            if (!"1".equals(mVersioinObject.getFORCE())) {
                updateDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isQueryVersionFinished = true;
                    }
                });
            }
            updateDialog.setButton(AlertDialog.BUTTON_POSITIVE, "下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isQueryVersionFinished = true;
                    downloadFromBrowser();
                }
            });
            updateDialog.setCancelable(false);
            updateDialog.show();
        } else if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    private void downloadFromBrowser() {
        Uri uri = Uri.parse(mVersioinObject.getURL());
        // Opens the version object's URL with an ACTION_VIEW intent in a new task, leaving the
        // download to whichever app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
