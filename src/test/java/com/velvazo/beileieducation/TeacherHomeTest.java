package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.AchieveDetailActivity;
import com.velvazo.beileieducation.Children.ChildrenNotifyActivity;
import com.velvazo.beileieducation.Teacher.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Issue 10: the teacher's main screen and home tab, courses by term, pick-up status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class TeacherHomeTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static View tab(Activity main, int i) {
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        tabs.getChildTabViewAt(i).performClick();
        idle();
        return main.getFragmentManager().findFragmentByTag(texts(tabs.getChildTabViewAt(i)).get(0)).getView();
    }

    private static boolean iconSelected(Activity main, int i) {
        return ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon_tab).isSelected();
    }

    @Test
    public void mainScreenTabsVersionCheckAndBackTwice() {
        Activity login = app.start();
        app.server.setVersion("999", "0");
        type(login, R.id.edit_user, "teacher1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.txt_login);
        Activity main = next(login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到当前有新的版本可供使用，是否进行下载更新？", shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/download/app.apk"));

        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        assertEquals(List.of("首页", "学生", "成果", "我的"), texts(tabs));
        assertTrue(iconSelected(main, 0));
        View center = tab(main, 3);
        assertTrue(iconSelected(main, 3) && !iconSelected(main, 0));
        assertTrue(main.getFragmentManager().findFragmentByTag("首页").isHidden());
        TextView name = center.findViewById(R.id.txt_teacher_name);
        waitFor(() -> name.getText().toString().equals("王芳"));
        name.setText("");
        tab(main, 0);
        assertTrue(main.getFragmentManager().findFragmentByTag("我的").isHidden());
        tab(main, 3);
        waitFor(() -> name.getText().toString().equals("王芳"));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsSchoolNoticeAndOpensEachTile() {
        Activity main = app.login("teacher1", "Abc@1234");
        waitFor(() -> text(main, R.id.txt_main_child_notice).equals("学校公告:冬季安全提示"));
        assertEquals("实验小学", text(main, R.id.txt_teacher_school));
        assertEquals("三年级2班", text(main, R.id.txt_teacher_class));
        ImageView logo = main.findViewById(R.id.school), banner = main.findViewById(R.id.banner);
        waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.icon_school
                && shadowOf(banner.getDrawable()).getCreatedFromResId() != R.mipmap.bg_home_top);

        click(main, R.id.txt_main_child_notice);
        Activity notice = next(main);
        assertEquals(4, notice.getIntent().getIntExtra("type", 0));
        waitFor(() -> text(notice, R.id.txt_achieve_title).equals("冬季安全提示"));
        assertEquals("通知详情", text(notice, R.id.txt_headtext));
        click(main, R.id.txt_more);
        assertEquals(ChildrenNotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int[] tiles = {R.id.ll_teacher_class, R.id.ll_teacher_receive, R.id.ll_teacher_show, R.id.ll_teacher_sign, R.id.ll_teacher_sign_for_student};
        Class<?>[] screens = {TeacherCourseListActivity.class, TeacherReceiveActivity.class, TeacherShowActivity.class,
                TeacherChildSignActivity.class, TeacherCourseListForSignActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ((TextView) main.findViewById(R.id.txt_main_child_notice)).setText("");
        drag(main.findViewById(R.id.refreshLayout), 400);
        waitFor(() -> text(main, R.id.txt_main_child_notice).equals("学校公告:冬季安全提示"));
    }
}
