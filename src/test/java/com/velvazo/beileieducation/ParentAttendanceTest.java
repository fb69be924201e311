/*
 * Follows a parent and a teacher through attendance, pick-up confirmation, achievements and
 * notices, each test starting from a fresh login against the server. Screens are reached through
 * the dashboard tab of the home TabActivity, and next() waits for the screen a tap starts. Several
 * tests log in as the other role part way through to check that the first role's action is visible
 * to the second. Dates are relative to today, so checks whose days could fall outside the loaded
 * month are guarded or skipped.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.bean.ReceiveListData;
import com.velvazo.beileieducation.bean.TeacherReceiveData;
import com.velvazo.beileieducation.system.widget.SignCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Attendance calendar, pick-up confirmation and records, achievements and notices. */
@RunWith(RobolectricTestRunner.class)
public class ParentAttendanceTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Fixed once per test instance so every date typed into a picker and every expected date use
     * the same day.
     */
    private final LocalDate today = LocalDate.now();

    /** From the parent's dashboard, taps a tile and returns the screen it opens. */
    private Activity fromDashboard(Activity home, int tile) {
        // The dashboard is the host's current tab. Tiles are clicked on that child, and next
        // watches the child for the started screen.
        Activity main = tab(home);
        click(main, tile);
        return next(main);
    }

    /** Logs out on the "my" tab and logs in again with this account. */
    private static Activity relogin(Activity home, String account) {
        // Switches to the "my" tab, logs out there, and then waits on whichever activity is the
        // current tab for the login screen it starts.
        click(home, R.id.line_home_my);
        click(tab(home), R.id.txt_logout);
        Activity login = next(tab(home));
        type(login, R.id.edit_user, account);
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        return next(login);
    }

    private static void pickDate(Activity a, LocalDate d) {
        // btnfunc opens a DatePickerDialog. updateDate takes a zero-based month, hence
        // getMonthValue() - 1; March, for example, becomes 2.
        click(a, R.id.btnfunc);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signCalendarShowsSessionsMarksAndRates() {
        Activity sign = fromDashboard(app.login("parent1", "Abc@1234"), R.id.ll_child_main_sign);
        // The child's name arriving marks that the first load has finished, so the header texts
        // below can be compared.
        waitFor(() -> text(sign, R.id.txt_sign_name).equals("张小明"));
        assertEquals("实验小学 三年级2班 " + today, text(sign, R.id.txt_sign_school) + " " + text(sign, R.id.txt_child_class) + " " + text(sign, R.id.txt_sign_time));

        // the month picker loads the month of three days ago: absent on that day, its sessions marked
        LocalDate d3 = today.minusDays(3), d2 = today.minusDays(2);
        // Loads the month of three days ago and selects that day, which is expected to be an
        // absence with a sick-leave reason.
        pickDate(sign, d3);
        waitFor(() -> text(sign, R.id.txt_sign_begin_add).equals("缺：生病请假"));
        // On an absent day neither the sign-in image nor either rating button may be visible.
        assertFalse(shown(sign, R.id.img_begin) || shown(sign, R.id.eva01) || shown(sign, R.id.eva02));
        SignCalendar calendar = sign.findViewById(R.id.sc_main);
        // Expected backgrounds for one, two and three days ago, in that order. When
        // findViewWithTag finds no cell, for example because the day lies outside the loaded
        // month, the check for that day is skipped.
        int[] marks = {R.drawable.sign_one, R.drawable.sign_yes, R.drawable.sign_no};
        for (int n = 1; n <= 3; n++) {
            View cell = calendar.findViewWithTag(today.minusDays(n).toString());
            if (cell != null) assertEquals(marks[n - 1], shadowOf(cell.getBackground()).getCreatedFromResId());
        }
        // In the same month the tagged cell is already on the calendar and is tapped. Otherwise
        // the picker must load d2's month first.
        if (d2.getMonth() == d3.getMonth()) {
            calendar.findViewWithTag(d2.toString()).performClick();
        } else {
            pickDate(sign, d2);
        }
        // The first session's start time appearing marks that d2's data has arrived.
        waitFor(() -> text(sign, R.id.txt_sign_begin_time).equals("16:00"));
        assertEquals("16:00 16:45 美术教室 美术教室 16:50 17:30", text(sign, R.id.txt_sign_begin_time) + " " + text(sign, R.id.txt_sign_end_time) + " "
                + text(sign, R.id.txt_sign_begin_add) + " " + text(sign, R.id.txt_sign_end_add) + " "
                + text(sign, R.id.txt_sign_begin_time_2) + " " + text(sign, R.id.txt_sign_end_time_2));

        // session 1 was rated in the seed; session 2 gets its rating, once
        click(sign, R.id.eva01);
        waitForToast("您已评价过该课程");
        // Session 2 has no rating yet, so its button opens the rating dialog instead of a toast.
        click(sign, R.id.eva02);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Picks a rating level but leaves the text empty. Confirming must then show the fill-in
        // toast and keep the dialog open.
        rate.findViewById(R.id.ll_lv5).performClick();
        rate.findViewById(R.id.txt_evaluate_confirm).performClick();
        assertEquals("请填写评价内容", toast());
        assertTrue(rate.isShowing());
        ((EditText) rate.findViewById(R.id.edit_opinion)).setText("老师很耐心");
        rate.findViewById(R.id.txt_evaluate_confirm).performClick();
        waitForToast("评价成功");
        assertFalse(rate.isShowing());
        // A second try on session 2 gets the already-rated toast, showing that the rating was
        // stored.
        click(sign, R.id.eva02);
        waitForToast("您已评价过该课程");
    }

    @Test
    public void signCalendarTappedBeforeTheListComes() {
        Activity home = app.login("parent1", "Abc@1234");
        // The server is stopped after login, so the sign screen's requests fail. Tapping today's
        // cell before any data has come must end at the retry text.
        app.server.stop();
        Activity sign = fromDashboard(home, R.id.ll_child_main_sign);
        sign.findViewById(R.id.sc_main).findViewWithTag(today.toString()).performClick();
        waitFor(() -> texts(sign.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }

    @Test
    public void pickUpConfirmedShowsInRecordsAndTeacherList() {
        Activity home = app.login("parent1", "Abc@1234");
        // Two confirm screens are opened from one dashboard. The first confirms, and the second,
        // still showing its button, must then be refused with the already-confirmed toast.
        Activity confirm = fromDashboard(home, R.id.ll_child_main_feesback);
        Activity other = fromDashboard(home, R.id.ll_child_main_feesback);
        // An HH:mm:ss text in txt_time shows that the screen's clock is running.
        waitFor(() -> shown(confirm, R.id.ll_confirm_feesback) && text(confirm, R.id.txt_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("张小明 " + today, text(confirm, R.id.txt_child_name) + " " + text(confirm, R.id.txt_now_date));
        click(confirm, R.id.ll_confirm_feesback);
        // After confirming, the button and the running clock hide and the pick-up time shows.
        waitFor(() -> shown(confirm, R.id.txt_time_receive) && !shown(confirm, R.id.ll_confirm_feesback) && !shown(confirm, R.id.txt_time));
        String time = text(confirm, R.id.txt_time_receive);
        waitFor(() -> shown(other, R.id.ll_confirm_feesback));
        click(other, R.id.ll_confirm_feesback);
        waitForToast("今日已确认接到");
        // a closed screen's clock stops ticking
        new Instrumentation().callActivityOnDestroy(other);
        long closed = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > closed + 1200);
        ((TextView) other.findViewById(R.id.txt_time)).setText("");
        waitFor(() -> System.currentTimeMillis() > closed + 2500);
        assertEquals("", text(other, R.id.txt_time));
        // A screen opened later reads today's record from the server and must show the same
        // pick-up time.
        Activity later = fromDashboard(home, R.id.ll_child_main_feesback);
        waitFor(() -> shown(later, R.id.txt_time_receive) && text(later, R.id.txt_time_receive).equals(time));

        click(later, R.id.btn_feedback_record);
        Activity records = next(later);
        ListView list = records.findViewById(R.id.lv_receive_list);
        // getCount includes header rows, so data has arrived only once it exceeds the header
        // count.
        waitFor(() -> list.getCount() > list.getHeaderViewsCount());
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            ReceiveListData r = (ReceiveListData) list.getItemAtPosition(i);
            rows.add(r.getDate() + " " + r.getTime() + " " + r.getHas_received());
        }
        assertTrue(rows.contains(today + " " + time + " 1"));
        // Two days ago, when it lies in this month, is expected as an unconfirmed row whose empty
        // time leaves two spaces before the 0.
        if (today.minusDays(2).getMonth() == today.getMonth()) assertTrue(rows.contains(today.minusDays(2) + "  0"));

        Activity teacher = relogin(home, "teacher1");
        assertEquals(TeacherMainActivity.class, teacher.getClass());
        click(teacher, R.id.ll_teacher_receive);
        Activity pickUps = next(teacher);
        GridView grid = pickUps.findViewById(R.id.gv_teacher_receive);
        // The teacher's grid is expected to hold three children, the first being the one the
        // parent just confirmed, with has_received 1.
        waitFor(() -> grid.getCount() == 3);
        TeacherReceiveData first = (TeacherReceiveData) grid.getItemAtPosition(0);
        assertEquals("张小明 1", first.getName() + " " + first.getHas_received());
    }

    @Test
    public void achievementsPageSearchAndOpenDetail() {
        Activity show = fromDashboard(app.login("parent1", "Abc@1234"), R.id.ll_child_main_show);
        // The first page holds 5 rows. A pull up loads a sixth, a second pull up adds none, and a
        // pull down reloads only the first 5.
        waitFor(() -> rows(show, R.id.lv_show) == 5);
        pull(show, R.id.refreshLayout, false);
        assertEquals(6, rows(show, R.id.lv_show));
        pull(show, R.id.refreshLayout, false);
        assertEquals(6, rows(show, R.id.lv_show));
        pull(show, R.id.refreshLayout, true);
        assertEquals(5, rows(show, R.id.lv_show));

        // clickRow counts header rows in its position, unlike rows(), which leaves them out.
        clickRow(show, R.id.lv_show, 4);
        Activity detail = next(show);
        waitFor(() -> text(detail, R.id.txt_achieve_title).equals("三年级2班手抄报展"));
        // The final number is the child count of ll_img, expected to be 2 images for this entry.
        assertEquals("成果展示 王芳 2024-09-28 15:30 发布 同学们的手抄报作品。 2", text(detail, R.id.txt_headtext) + " " + text(detail, R.id.txt_achieve_publisher) + " "
                + text(detail, R.id.txt_achieve_time) + " " + text(detail, R.id.txt_achieve_content) + " " + ((ViewGroup) detail.findViewById(R.id.ll_img)).getChildCount());

        click(show, R.id.shop_tv_search);
        Activity search = next(show);
        // Searching opens a result screen with a single row. Tapping it is checked only on the
        // started intent's id extra; the detail screen is not opened.
        type(search, R.id.etxt_search, "书法");
        click(search, R.id.txt_search);
        Activity found = next(search);
        waitFor(() -> rows(found, R.id.lv_show) == 1);
        assertEquals("成果展示", text(found, R.id.txt_headtext));
        clickRow(found, R.id.lv_show, 0);
        assertEquals("a4", shadowOf(found).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void noticesTabAndTeacherNoticesOpenTheirDetail() {
        Activity home = app.login("parent1", "Abc@1234");
        click(home, R.id.line_home_notify);
        Activity notices = tab(home);
        // Three notices are expected, and a pull up must not add more.
        waitFor(() -> rows(notices, R.id.lv_notify) == 3);
        pull(notices, R.id.refreshLayout, false);
        assertEquals(3, rows(notices, R.id.lv_notify));
        clickRow(notices, R.id.lv_notify, 0);
        Activity detail = next(notices);
        waitFor(() -> text(detail, R.id.txt_achieve_title).equals("冬季安全提示"));
        assertEquals("通知详情 实验小学 2024-11-20 08:00 发布 1", text(detail, R.id.txt_headtext) + " " + text(detail, R.id.txt_achieve_publisher) + " "
                + text(detail, R.id.txt_achieve_time) + " " + ((ViewGroup) detail.findViewById(R.id.ll_img)).getChildCount());

        Activity teacher = relogin(home, "teacher1");
        click(teacher, R.id.txt_more);
        Activity teacherNotices = next(teacher);
        waitFor(() -> rows(teacherNotices, R.id.lv_notify) == 3);
        // Reached from the teacher home rather than as a tab, the notices screen shows its back
        // button.
        assertTrue(shown(teacherNotices, R.id.btnback));
        clickRow(teacherNotices, R.id.lv_notify, 2);
        // Row 2 is expected to start the detail with id n1 and type 4; the intent is read first
        // and then opened by hand.
        Intent opened = shadowOf(teacherNotices).getNextStartedActivity();
        assertEquals("n1 4", opened.getStringExtra("id") + " " + opened.getIntExtra("type", 0));
        Activity teacherDetail = open(opened);
        waitFor(() -> text(teacherDetail, R.id.txt_achieve_title).equals("秋季课后服务报名通知"));
        // a notice withdrawn on the server after the list loaded
        app.server.db.getAsJsonArray("notices").remove(1);
        clickRow(teacherNotices, R.id.lv_notify, 1);
        next(teacherNotices);
        waitForToast("内容不存在");
    }

    @Test
    public void teacherQuickSignInShowsOnTheCalendar() {
        // teacher1 signs 张小明 in for session 1 of 创意美术 today, logs out; the parent's calendar shows it
        Activity teacher = app.login("teacher1", "Abc@1234");
        click(teacher, R.id.ll_teacher_sign_for_student);
        Activity courses = next(teacher);
        // Two courses are expected. The first opens a grid with two student views.
        waitFor(() -> rows(courses, R.id.lv_teacher_course) == 2);
        clickRow(courses, R.id.lv_teacher_course, 0);
        Activity students = next(courses);
        GridView grid = students.findViewById(R.id.gv_teacher_child);
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        // Tapping a student shows a popup window whose first child is the choice taken here. A
        // dialog then asks for the session number, 1.
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        choices.getChildAt(0).performClick();
        Dialog jc = ShadowDialog.getLatestDialog();
        ((EditText) jc.findViewById(R.id.edit_jc)).setText("1");
        jc.findViewById(R.id.txt_evaluate_confirm).performClick();
        waitForToast("上课签到成功");

        ((TabHost) teacher.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        idle();
        click(teacher, R.id.ll_loginout);
        Activity login = next(teacher);
        type(login, R.id.edit_user, "parent1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        Activity sign = fromDashboard(next(login), R.id.ll_child_main_sign);
        // The teacher's sign-in is expected to show today on the parent's calendar with its place,
        // an HH:mm time and a visible rating button for session 1.
        waitFor(() -> text(sign, R.id.txt_sign_begin_add).equals("美术教室"));
        assertTrue(text(sign, R.id.txt_sign_begin_time).matches("\\d\\d:\\d\\d") && shown(sign, R.id.eva01));
    }
}
