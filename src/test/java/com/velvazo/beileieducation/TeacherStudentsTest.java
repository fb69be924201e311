/*
 * Exercises the teacher's student views under Robolectric. They are the students tab of the main
 * screen, a student's profile opened from its grid cell, and the sign calendar with its student
 * switcher, date picker and rating of each session. They also cover growth records with their
 * publish form. Each flow starts from app.login, and students must run before profile, since
 * profile taps a cell of the grid that students returns. Where a screen would open another, some
 * tests only read the started intent from the activity's shadow instead of driving the next
 * screen. The last test cuts the network and then stops app.server to check the error states and
 * what still works without data.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvazo.beileieducation.Teacher.TeacherStudentGrowingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The teacher's students, a student's profile, attendance calendar and ratings, growth records. */
@RunWith(RobolectricTestRunner.class)
public class TeacherStudentsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** Logs in as the teacher and opens the students tab; returns its grid once loaded. */
    private GridView students(Activity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // Tab index 1 is the students tab; after the click is processed its fragment is found by
        // the tag 学生.
        idle();
        GridView grid = main.getFragmentManager().findFragmentByTag("学生").getView().findViewById(R.id.gv_teacher_child);
        // Waits for exactly three cells, the three students the assertions expect, so a partial
        // load cannot pass.
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    /** The profile of the student in that grid cell, loaded. */
    private static Activity profile(Activity main, GridView grid, int cell) {
        grid.getChildAt(cell).performClick();
        Activity profile = next(main);
        // An empty name means the profile has not loaded yet.
        waitFor(() -> !text(profile, R.id.txt_center_name).isEmpty());
        return profile;
    }

    @Test
    public void myStudentsGridAndCount() {
        Activity main = app.login("teacher1", "Abc@1234");
        GridView grid = students(main);
        View tab = main.getFragmentManager().findFragmentByTag("学生").getView();
        assertEquals("3/3", ((TextView) tab.findViewById(R.id.btnfunc)).getText().toString());
        // texts flattens the grid in cell order, two strings per cell: the name, then sex with
        // class.
        assertEquals(List.of("张小明", "男 三年级2班", "李小红", "女 三年级2班", "陈小刚", "男 三年级2班"), texts(grid));
        grid.getChildAt(1).performClick();
        // getNextStartedActivity reads the intent the click produced without starting it, so only
        // its userId extra is checked; cell 1 carries s2.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("s2", open.getStringExtra("userId"));
    }

    @Test
    public void studentProfileAndItsEntries() {
        Activity main = app.login("teacher1", "Abc@1234");
        Activity profile = profile(main, students(main), 1);
        // Name, sex, birthday, age, school, class and teacher are compared as one list in that
        // order.
        assertEquals(List.of("李小红", "女", "2014-10-02", "10岁", "实验小学", "三年级2班", "王芳"),
                List.of(text(profile, R.id.txt_center_name), text(profile, R.id.txt_center_sex), text(profile, R.id.txt_center_birthday),
                        text(profile, R.id.txt_center_age), text(profile, R.id.txt_center_school), text(profile, R.id.txt_center_class),
                        text(profile, R.id.txt_center_teacher)));
        click(profile, R.id.ll_coon);
        Activity sign = next(profile);
        // The attendance calendar opened from the profile already shows that student and class.
        waitFor(() -> text(sign, R.id.txt_sign_name).equals("李小红") && text(sign, R.id.txt_child_class).equals("三年级2班"));
        click(profile, R.id.ll_student_grow_up);
        // The growth entry is checked only as an intent: it targets TeacherStudentGrowingActivity
        // and passes the same id as student_id, not userId.
        Intent growth = shadowOf(profile).getNextStartedActivity();
        assertEquals(TeacherStudentGrowingActivity.class.getName(), growth.getComponent().getClassName());
        assertEquals("s2", growth.getStringExtra("student_id"));
    }

    @Test
    public void calendarSwitchStudentPickMonthAndRateSecondSession() {
        Activity main = app.login("teacher1", "Abc@1234");
        click(main, R.id.ll_teacher_sign);
        Activity sign = next(main);
        // The calendar from the home tile opens on the first student.
        waitFor(() -> text(sign, R.id.txt_sign_name).equals("张小明") && text(sign, R.id.txt_sign_school).equals("实验小学"));

        // Day cells are tagged with their ISO date string; findViewWithTag gives null when no cell
        // carries tomorrow's date, and then the tap is skipped.
        View later = sign.findViewById(R.id.sc_main).findViewWithTag(LocalDate.now().plusDays(1).toString());
        if (later != null) later.performClick();
        // Tapping the name opens a popup list of the teacher's students; index 1 switches the
        // calendar to the second student.
        click(sign, R.id.txt_sign_name);
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        assertEquals(List.of("张小明", "李小红", "陈小刚"), texts(names));
        names.performItemClick(names.getChildAt(1), 1, 1);
        idle();
        assertEquals("李小红", text(sign, R.id.txt_sign_name));

        // The day is set through the date picker; DatePicker months count from 0, hence the minus
        // one.
        LocalDate day = LocalDate.now().minusDays(1);
        click(sign, R.id.btnfunc);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // The wait ends once eva02, the rating button of the second session, is visible.
        waitFor(() -> sign.findViewById(R.id.eva02).getVisibility() == View.VISIBLE);
        sign.findViewById(R.id.sc_main).findViewWithTag(day.toString()).performClick();
        idle();
        // That day holds two sessions, each listing the time and place of sign-in and sign-out.
        assertEquals(List.of("上半天", "评价", "签到：", "16:00", "美术教室", "签退：", "16:45", "美术教室",
                "下半天", "评价", "签到：", "16:50", "体育馆", "签退：", "17:30", "体育馆"), texts(sign.findViewById(R.id.ll_yes_sign)));

        click(sign, R.id.eva02);
        // The picker stays the latest dialog until the rating dialog appears, so the wait compares
        // against it.
        waitFor(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.txt_evaluate_confirm).performClick();
        // Confirming with empty content is refused with a toast.
        assertEquals("请填写评价内容", toast());
        ((EditText) rating.findViewById(R.id.edit_opinion)).setText("运球进步很大");
        rating.findViewById(R.id.txt_evaluate_confirm).performClick();
        waitForToast("评价成功");
        // A successful rating closes the dialog; rating the same session again only gives a toast.
        assertFalse(rating.isShowing());
        click(sign, R.id.eva02);
        waitForToast("您已评价过该课程");
    }

    /** Types key by key, so the field's input filters see each character. */
    private static void keys(Activity a, int id, String text) {
        for (char c : text.toCharArray()) ((EditText) a.findViewById(id)).getText().append(c);
    }

    @Test
    public void growthRecordsListDetailAndPublish() {
        Activity main = app.login("teacher1", "Abc@1234");
        Activity profile = profile(main, students(main), 0);
        click(profile, R.id.ll_student_grow_up);
        Activity growing = next(profile);
        ListView list = growing.findViewById(R.id.list_view);
        // The student has one growth record at first; its row shows title, then date.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("张小明的成长记录", "2024-07-01"), texts(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = next(growing);
        waitFor(() -> text(detail, R.id.text_name).equals("张小明"));
        // The detail fields are read in this order and compared as one list of texts.
        int[] fields = {R.id.text_title, R.id.text_createtime, R.id.text_gender, R.id.text_age, R.id.text_grade, R.id.text_comprehensive,
                R.id.text_results, R.id.text_rewpun, R.id.text_moral, R.id.text_sports, R.id.text_art, R.id.text_hygiene, R.id.text_attendance};
        List<String> shown = new ArrayList<>();
        for (int f : fields) shown.add(text(detail, f));
        assertEquals(List.of("张小明的成长记录", "2024-07-01", "男", "10", "三年级2班", "9.0", "8.5", "9.0", "9.5", "8.0", "9.0", "9.5", "10"), shown);

        click(growing, R.id.btnfunc);
        // The publish screen is started for a result; open launches it from the captured intent,
        // and the result is handed back by hand below.
        Intent publishIntent = shadowOf(growing).getNextStartedActivityForResult().intent;
        Activity publish = open(publishIntent);
        click(publish, R.id.btnfunc);
        assertEquals("请输入综合分数", toast());
        // Typing 5. and then deleting the first char leaves only a dot, which submit rejects as
        // off the ten-point scale.
        keys(publish, R.id.edit_comprehensive, "5.");
        ((EditText) publish.findViewById(R.id.edit_comprehensive)).getText().delete(0, 1);
        click(publish, R.id.btnfunc);
        assertEquals("综合分数为十分制，请正确填写", toast());
        type(publish, R.id.edit_comprehensive, "");
        // 12 gets through the key filter but is above ten, so submit rejects it.
        keys(publish, R.id.edit_comprehensive, "12");
        click(publish, R.id.btnfunc);
        assertEquals("综合分数为十分制，请正确填写", toast());
        type(publish, R.id.edit_comprehensive, "");
        // The filter drops the leading dot and the second decimal digit: of .9.55 only 9, the dot
        // and one 5 remain, giving 9.5.
        keys(publish, R.id.edit_comprehensive, ".9.55");
        assertEquals("9.5", text(publish, R.id.edit_comprehensive));
        click(publish, R.id.btnfunc);
        // With the total now valid, submit stops at the next required field.
        assertEquals("请输入成绩分数", toast());
        int[] edits = {R.id.edit_results, R.id.edit_rewpun, R.id.edit_moral, R.id.edit_sports, R.id.edit_art, R.id.edit_hygiene, R.id.edit_attendance};
        // All seven remaining scores get 8, which fits the scale.
        for (int e : edits) keys(publish, e, "8");
        click(publish, R.id.btnfunc);
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());
        assertEquals(153, shadowOf(publish).getResultCode());
        // The test hands result code 153 to the growth list itself; the list then reloads and
        // shows the new record, dated today, above the old one.
        shadowOf(growing).receiveResult(publishIntent, 153, null);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("张小明的成长记录", LocalDate.now().toString(), "张小明的成长记录", "2024-07-01"), texts(list));
    }

    @Test
    public void serverDownShowsErrors() {
        Activity main = app.login("teacher1", "Abc@1234");
        GridView grid = students(main);
        View tab = main.getFragmentManager().findFragmentByTag("学生").getView();
        // offline returns a Runnable that brings the network back; a pull made while offline shows
        // the network-unavailable retry text.
        Runnable online = AppDriver.offline(main);
        pull((ViewGroup) tab.findViewById(R.id.refreshLayout), true);
        online.run();
        // Tapping the retry text once back online reloads, and the refresh layout shows again.
        assertTrue(tap(tab, "网络不可用，点击重试"));
        waitFor(() -> tab.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        // With the server stopped, the failure text differs from the offline one.
        app.server.stop();
        pull((ViewGroup) tab.findViewById(R.id.refreshLayout), true);
        waitFor(() -> texts(tab).contains("加载失败，点击重试"));
        // The grid keeps its loaded cells, so a profile still opens, but its data request ends in
        // the server-error toast.
        grid.getChildAt(0).performClick();
        Activity profile = next(main);
        waitForToast("服务器异常");
        // Both entries still start their screens with s1, although the profile failed to load.
        click(profile, R.id.ll_coon);
        assertEquals("s1", shadowOf(profile).getNextStartedActivity().getStringExtra("userId"));
        click(profile, R.id.ll_student_grow_up);
        assertEquals("s1", shadowOf(profile).getNextStartedActivity().getStringExtra("student_id"));
        click(main, R.id.ll_teacher_sign);
        Activity sign = next(main);
        waitFor(() -> texts(sign.findViewById(R.id.multiple_status_view)).contains("加载失败，点击重试"));
        // Without a loaded student list, tapping the name opens no popup.
        click(sign, R.id.txt_sign_name);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
