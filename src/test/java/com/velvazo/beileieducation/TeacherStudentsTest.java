package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.velvazo.beileieducation.Teacher.TeacherChildSignActivity;
import com.velvazo.beileieducation.Teacher.TeacherStudentGrowingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Issue 11: the teacher's students, a student's profile, attendance calendar and ratings, growth records. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class TeacherStudentsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in as the teacher and opens the students tab; returns its grid once loaded. */
    private GridView students(Activity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        idle();
        GridView grid = main.getFragmentManager().findFragmentByTag("学生").getView().findViewById(R.id.gv_teacher_child);
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    /** The profile of the student in that grid cell, loaded. */
    private static Activity profile(Activity main, GridView grid, int cell) {
        grid.getChildAt(cell).performClick();
        Activity profile = next(main);
        waitFor(() -> !text(profile, R.id.txt_center_name).isEmpty());
        return profile;
    }

    @Test
    public void myStudentsGridAndCount() {
        Activity main = app.login("teacher1", "Abc@1234");
        GridView grid = students(main);
        View tab = main.getFragmentManager().findFragmentByTag("学生").getView();
        assertEquals("3/3", ((android.widget.TextView) tab.findViewById(R.id.btnfunc)).getText().toString());
        assertEquals(List.of("张小明", "男 三年级2班", "李小红", "女 三年级2班", "陈小刚", "男 三年级2班"), texts(grid));
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("s2", open.getStringExtra("userId"));
    }

    @Test
    public void studentProfileAndItsEntries() {
        Activity main = app.login("teacher1", "Abc@1234");
        Activity profile = profile(main, students(main), 1);
        assertEquals(List.of("李小红", "女", "2014-10-02", "10岁", "实验小学", "三年级2班", "王芳"),
                List.of(text(profile, R.id.txt_center_name), text(profile, R.id.txt_center_sex), text(profile, R.id.txt_center_birthday),
                        text(profile, R.id.txt_center_age), text(profile, R.id.txt_center_school), text(profile, R.id.txt_center_class),
                        text(profile, R.id.txt_center_teacher)));
        click(profile, R.id.ll_coon);
        Activity sign = next(profile);
        waitFor(() -> text(sign, R.id.txt_sign_name).equals("李小红") && text(sign, R.id.txt_child_class).equals("三年级2班"));
        click(profile, R.id.ll_student_grow_up);
        Intent growth = shadowOf(profile).getNextStartedActivity();
        assertEquals(TeacherStudentGrowingActivity.class.getName(), growth.getComponent().getClassName());
        assertEquals("s2", growth.getStringExtra("student_id"));
    }

    @Test
    public void calendarSwitchStudentPickMonthAndRateSecondSession() {
        Activity main = app.login("teacher1", "Abc@1234");
        click(main, R.id.ll_teacher_sign);
        Activity sign = next(main);
        waitFor(() -> text(sign, R.id.txt_sign_name).equals("张小明") && text(sign, R.id.txt_sign_school).equals("实验小学"));

        click(sign, R.id.txt_sign_name);
        ListView names = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        assertEquals(List.of("张小明", "李小红", "陈小刚"), texts(names));
        names.performItemClick(names.getChildAt(1), 1, 1);
        idle();
        assertEquals("李小红", text(sign, R.id.txt_sign_name));

        LocalDate day = LocalDate.now().minusDays(1);
        click(sign, R.id.btnfunc);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> sign.findViewById(R.id.eva02).getVisibility() == View.VISIBLE);
        sign.findViewById(R.id.sc_main).findViewWithTag(day.toString()).performClick();
        idle();
        assertEquals(List.of("上半天", "评价", "签到：", "16:00", "美术教室", "签退：", "16:45", "美术教室",
                "下半天", "评价", "签到：", "16:50", "体育馆", "签退：", "17:30", "体育馆"), texts(sign.findViewById(R.id.ll_yes_sign)));

        click(sign, R.id.eva02);
        waitFor(() -> ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.txt_evaluate_confirm).performClick();
        assertEquals("请填写评价内容", toast());
        ((EditText) rating.findViewById(R.id.edit_opinion)).setText("运球进步很大");
        rating.findViewById(R.id.txt_evaluate_confirm).performClick();
        waitForToast("评价成功");
        assertFalse(rating.isShowing());
        click(sign, R.id.eva02);
        waitForToast("您已评价过该课程");
    }
}
