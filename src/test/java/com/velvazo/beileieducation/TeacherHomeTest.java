/*
 * Robolectric tests for the teacher's main activity: the version check and tab switching, the home
 * tab's notice and tiles, courses by term, the pick-up grid, and the error states when the server
 * stops. The local tab helper clicks the tab view itself and finds the fragment by the tab's first
 * text, so the tab widget's own listeners run. Each test logs in through AppDriver, whose server
 * the tests change: its version, whether it runs, and the address the app reads from the "server"
 * system property.
 */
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

import com.velvazo.beileieducation.Children.ChildrenNotifyActivity;
import com.velvazo.beileieducation.Teacher.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The teacher's main screen and home tab, courses by term, pick-up status. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Clicks the real tab view so the selection listeners run, then uses the tab's label as the
     * fragment tag.
     */
    private static View tab(Activity main, int i) {
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        tabs.getChildTabViewAt(i).performClick();
        idle();
        return main.getFragmentManager().findFragmentByTag(texts(tabs.getChildTabViewAt(i)).get(0)).getView();
    }

    private static boolean iconSelected(Activity main, int i) {
        // The icon's selected state shows which tab is highlighted.
        return ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(i).findViewById(R.id.icon_tab).isSelected();
    }

    @Test
    public void mainScreenTabsVersionCheckAndBackTwice() {
        Activity login = app.start();
        // The version is set on the server before login, so the main screen offers the update
        // dialog on start.
        app.server.setVersion("999", "0");
        type(login, R.id.edit_user, "teacher1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        Activity main = next(login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到当前有新的版本可供使用，是否进行下载更新？", shadowOf(update).getMessage().toString());
        // Accepting the update starts a view intent whose data ends with the download path.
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
        // Switching tabs hides the previous fragment rather than removing it.
        assertTrue(main.getFragmentManager().findFragmentByTag("首页").isHidden());
        TextView name = center.findViewById(R.id.txt_teacher_name);
        waitFor(() -> name.getText().toString().equals("王芳"));
        // The name is blanked and the tab shown again, so the name coming back shows the centre
        // loads each time it is shown.
        name.setText("");
        tab(main, 0);
        assertTrue(main.getFragmentManager().findFragmentByTag("我的").isHidden());
        tab(main, 3);
        waitFor(() -> name.getText().toString().equals("王芳"));

        // One back shows a toast and keeps the activity; a second back right after finishes it.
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
        // Waits until both the school logo and the banner no longer come from the built-in
        // mipmaps, meaning loaded images replaced them.
        waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.icon_school
                && shadowOf(banner.getDrawable()).getCreatedFromResId() != R.mipmap.bg_home_top);

        click(main, R.id.txt_main_child_notice);
        Activity notice = next(main);
        assertEquals(4, notice.getIntent().getIntExtra("type", 0));
        waitFor(() -> text(notice, R.id.txt_achieve_title).equals("冬季安全提示"));
        assertEquals("通知详情", text(notice, R.id.txt_headtext));
        click(main, R.id.txt_more);
        assertEquals(ChildrenNotifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Tile ids and the activity classes they must start, matched by index.
        int[] tiles = {R.id.ll_teacher_class, R.id.ll_teacher_receive, R.id.ll_teacher_show, R.id.ll_teacher_sign, R.id.ll_teacher_sign_for_student};
        Class<?>[] screens = {TeacherCourseListActivity.class, TeacherReceiveActivity.class, TeacherShowActivity.class,
                TeacherChildSignActivity.class, TeacherCourseListForSignActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        ((TextView) main.findViewById(R.id.txt_main_child_notice)).setText("");
        pull(main, R.id.refreshLayout, true);
        waitFor(() -> text(main, R.id.txt_main_child_notice).equals("学校公告:冬季安全提示"));
    }

    @Test
    public void coursesByTermAndCourseDetail() {
        Activity main = app.login("teacher1", "Abc@1234");
        click(main, R.id.ll_teacher_class);
        Activity list = next(main);
        Spinner terms = list.findViewById(R.id.spinner_parent_type);
        ListView courses = list.findViewById(R.id.lv_teacher_course);
        // Waits for the term spinner to hold two terms and the list to show two courses.
        waitFor(() -> terms.getCount() == 2 && courses.getChildCount() == 2);
        assertEquals("2024-2025学年第一学期", terms.getSelectedItem().toString());
        assertTrue(texts(courses).containsAll(List.of("创意美术", "王芳", "每周一 16:00 - 17:30", "美术教室", "适合年级:三年级", "趣味书法")));

        courses.performItemClick(courses.getChildAt(0), 0, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The detail intent is kept so the same screen can be opened again with an id the server
        // does not know.
        Activity detail = open(detailIntent);
        waitFor(() -> text(detail, R.id.txt_subject).equals("创意美术"));
        assertEquals("上课时间:每周一 16:00 - 17:30", text(detail, R.id.txt_time));
        assertEquals("上课地点:美术教室", text(detail, R.id.txt_add));
        assertEquals("王芳", text(detail, R.id.txt_teacher_name));
        assertEquals("剩余18个名额 2/20", text(detail, R.id.txt_num));
        assertEquals("适合年级:三年级", text(detail, R.id.applicable_grade));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());
        // An unknown course id shows the empty state and hides the bottom bar.
        Activity unknown = open(detailIntent.putExtra("id", "co404"));
        waitFor(() -> texts(unknown.findViewById(R.id.multiple_status_view)).contains("暂无数据"));
        assertEquals(View.GONE, unknown.findViewById(R.id.ll_bottom).getVisibility());

        pull(list, R.id.refreshLayout, false);
        // Choosing the second term loads the list again with its one course.
        terms.setSelection(1);
        waitFor(() -> courses.getChildCount() == 1 && texts(courses).contains("科学实验"));
    }

    @Test
    public void pickUpStatusForADate() {
        Activity main = app.login("teacher1", "Abc@1234");
        click(main, R.id.ll_teacher_receive);
        Activity receive = next(main);
        GridView grid = receive.findViewById(R.id.gv_teacher_receive);
        // The date button starts at today in yyyy-MM-dd form, the form LocalDate prints.
        assertEquals(LocalDate.now().toString(), text(receive, R.id.btnfunc));
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals(List.of("张小明", "男 三年级2班", "李小红", "女 三年级2班", "陈小刚", "男 三年级2班"), texts(grid));
        assertEquals(List.of(false, false, false), received(grid));

        click(receive, R.id.btnfunc);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().minusDays(1);
        String server = System.getProperty("server");
        // Port 1 on the loopback address refuses connections, so the load for the chosen day fails
        // and shows the retry text; the saved address is put back before the retry.
        System.setProperty("server", "http://127.0.0.1:1/interface");
        // DatePickerDialog months start at 0, hence the minus one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(day.toString(), text(receive, R.id.btnfunc));
        waitFor(() -> texts(receive.getWindow().getDecorView()).contains("加载失败，点击重试"));
        System.setProperty("server", server);
        assertTrue(tap(receive, "加载失败，点击重试"));
        // The chosen day's data marks the first two children as received.
        waitFor(() -> received(grid).equals(List.of(true, true, false)));
    }

    /** A received child's card is drawn with white text. */
    private static List<Boolean> received(GridView grid) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads each card in the grid's child order.
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.txt_teacher_child_name)).getCurrentTextColor() == Color.WHITE);
        }
        return out;
    }

    @Test
    public void serverDownShowsErrors() {
        Activity main = app.login("teacher1", "Abc@1234");
        waitFor(() -> text(main, R.id.txt_main_child_notice).startsWith("学校公告:冬季"));
        // With the server stopped, pulling down shows a server error toast, and the screens opened
        // afterwards show the retry text.
        app.server.stop();
        pull(main, R.id.refreshLayout, true);
        waitForToast("服务器异常");
        click(main, R.id.ll_teacher_receive);
        Activity receive = next(main);
        waitFor(() -> texts(receive.getWindow().getDecorView()).contains("加载失败，点击重试"));
        click(main, R.id.ll_teacher_class);
        Activity list = next(main);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }
}
