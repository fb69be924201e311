/*
 * Hosts the teacher's four main tabs and checks on start whether a newer app version exists.
 * initUI builds the tab host from the Tab list, selects the first tab and posts a version query
 * whose reply goes to an inline callback. When the reply says an update is needed, a
 * non-cancelable dialog offers to open the download URL in a browser. The isQueryVersionFinished
 * flag lets onRestart repeat that check each time the user returns. The back key is intercepted so
 * that leaving the app takes a second press within two seconds.
 */
package com.velvazo.beileieducation.Teacher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.Teacher.fragment.TeacherAchieveFragment;
import com.velvazo.beileieducation.Teacher.fragment.TeacherCenterFragment;
import com.velvazo.beileieducation.Teacher.fragment.TeacherChildFragment;
import com.velvazo.beileieducation.Teacher.fragment.TeacherHomeFragment;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.bean.Tab;
import com.velvazo.beileieducation.bean.VersionBean;
import com.velvazo.beileieducation.bean.VersionObject;
import com.velvazo.beileieducation.system.widget.FragmentTabHost;
import com.velvazo.beileieducation.util.GsonUtil;
import com.velvazo.beileieducation.util.HttpUtilsInterface;
import com.velvazo.beileieducation.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.velvazo.beileieducation.systemconst.SystemConst;

public class TeacherMainActivity extends BaseActivity {
    /**
     * Insertion order is tab index order, so index 0 is the home fragment that initUI selects.
     */
    private List<Tab> mTabs = new ArrayList<>(4);
    public FragmentTabHost mTabhost;
    private LayoutInflater mInflater;
    /**
     * True during the two seconds after a first back press; mHandler clears it.
     */
    private boolean isExit = false;
    /**
     * Set once a version reply is handled or a dialog button is pressed. onRestart consumes it to
     * decide whether to check again.
     */
    private boolean isQueryVersionFinished;
    /**
     * Stays null until a version reply arrives; checkUpdate guards against that.
     */
    private VersionObject mVersioinObject;
    /**
     * Built once on the first prompt and reused; later checks only show it again.
     */
    private AlertDialog updateDialog;
    private final boolean isCountDownFinished = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_main;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Must run before setCurrentTab, because mTabhost is assigned only inside initTab.
        initTab();
        //第一栏
        mTabhost.setCurrentTab(0);
       queryVersionInfo();

    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        Tab teacherHome = new Tab(TeacherHomeFragment.class, R.string.teacher_home, R.drawable.selector_teacher_home);
        Tab teacherChild = new Tab(TeacherChildFragment.class, R.string.teacher_child, R.drawable.selector_teacher_child);
        Tab teacherAchieve = new Tab(TeacherAchieveFragment.class, R.string.teacher_achieve, R.drawable.selector_teacher_achieve);
        Tab teacherCenter = new Tab(TeacherCenterFragment.class, R.string.teacher_center, R.drawable.selector_teacher_center);

        mTabs.add(teacherHome);
        mTabs.add(teacherChild);
        mTabs.add(teacherAchieve);
        mTabs.add(teacherCenter);

        mInflater = LayoutInflater.from(this);
        mTabhost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Each tab's fragment goes into the flayout_content container through the support fragment
        // manager.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.flayout_content);

        for (Tab tab : mTabs) {
            // Each tab's tag is its title string; addTab receives the fragment class with null
            // arguments.
            TabHost.TabSpec tabSpec = mTabhost.newTabSpec(getString(tab.getTitle()));
            tabSpec.setIndicator(buildIndicator(tab));
            mTabhost.addTab(tabSpec, tab.getFragment(), null);
        }
        // Hides the dividers between tabs.
        mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
    }

    private View buildIndicator(Tab tab) {
        // Inflated without a parent; the tab widget takes it as the indicator view.
        View view = mInflater.inflate(R.layout.tab_indicator, null);
        ImageView img = (ImageView) view.findViewById(R.id.icon_tab);
        TextView text = (TextView) view.findViewById(R.id.txt_indicator);
        img.setImageResource(tab.getIcon());
        text.setText(tab.getTitle());
        return view;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            // The back key-down never reaches super, so the default back handling is skipped and
            // exit() decides instead.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Any message resets the exit flag; exit() sends the only message, a delayed one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public void exit() {
        if (!isExit) {
            isExit = true;
            ToastUtil.showShortToast(this, "再按一次退出程序");
            // Example: a press at t=0 sets isExit and queues the reset for t=2000 ms. A second
            // press at t=1500 finds isExit true and exits, while one at t=2500 starts over with
            // another toast.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            MyApplication.exit();
        }
    }

    /**
     * 版本检测
     */
    private void queryVersionInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("terminalType", "teacherStudent");
        // Request code 2 goes to this inline callback, not to the activity. Errors and finish are
        // ignored, so a failed query shows no prompt.
        PostHttpReq("加载中，请稍后...", SystemConst.QUERY_VERSION_INFO, params, 2, true, new HttpUtilsInterface() {
            @Override
            public void onSuccess(String result, int requestCode) {
                versionCheckFun(result, requestCode);
            }

            @Override
            public void onError(int requestCode) {

            }

            @Override
            public void onFinish(int requestCode) {

            }
        });
    }

    private void checkUpdate() {
        if (mVersioinObject != null) {
            if (mVersioinObject.isNeedToUpdate(getApplicationContext())) {
                showUpdateDailog();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the activity, for example from the browser that the download button opens,
        // checks the version again. Clearing the flag first means another check needs a new reply
        // or button press before the next restart.
        if (isQueryVersionFinished) {
            isQueryVersionFinished = false;
            checkUpdate();
        }
    }

    private void versionCheckFun(String json, int requestCode) {
        if (requestCode == 2) {
            VersionBean versionBean = GsonUtil.deser(json, VersionBean.class);
            mVersioinObject = versionBean.getObject();
            isQueryVersionFinished = true;
            checkUpdate();
        }
    }

    private void showUpdateDailog() {
        if (updateDialog == null) {
            // The Material dialog theme exists only from Lollipop on; older devices get the
            // default theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                updateDialog = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog).create();
            } else {
                updateDialog = new AlertDialog.Builder(this).create();
            }
            updateDialog.setTitle("提示");
            updateDialog.setMessage("检测到当前有新的版本可供使用，是否进行下载更新？");
            // When FORCE is "1" no cancel button is added, and with setCancelable(false) the
            // download button is the only way out.
            if (!"1".equals(mVersioinObject.getFORCE())) {
                updateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isQueryVersionFinished = true;
                    }
                });
            }
            updateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isQueryVersionFinished = true;
                    downloadFromBrowser();
                }
            });
            updateDialog.setCancelable(false);
            updateDialog.show();
        } else {
            // The reused dialog keeps the buttons chosen when it was first built, even if FORCE
            // differs in a later reply.
            if (!updateDialog.isShowing()) {
                updateDialog.show();
            }
        }
    }

    private void downloadFromBrowser() {
        Uri uri = Uri.parse(mVersioinObject.getURL());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the browser open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
