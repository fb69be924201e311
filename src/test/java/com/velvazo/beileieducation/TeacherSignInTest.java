/*
 * Drives the teacher's sign-for-student screens under Robolectric through the AppDriver rule. Each
 * flow logs in as teacher1, opens the course list from the home tile, taps a course to reach its
 * student grid, and then acts on grid cells or the batch bar. The helpers chain in that order,
 * each taking the activity the one before returned. The home activity is kept in a field so a test
 * can later open other home tiles. A student's sign state is read from the resource id of its
 * cell's background, after the course's grid is finished and opened again so the states come from
 * a new load.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The teacher's quick sign-in of a course's students, one by one or in a batch. */
@RunWith(RobolectricTestRunner.class)
public class TeacherSignInTest {
    /**
     * Each test gets its own AppDriver through this rule, and its login gives the home activity
     * that every flow here starts from.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set by courses(); signOneStudentInOutOrAbsent uses it to open the sign calendar tile after
     * working on the student screens.
     */
    private Activity home;

    /** From the home tile to the course list of the first term. */
    private Activity courses() {
        home = app.login("teacher1", "Abc@1234");
        click(home, R.id.ll_teacher_sign_for_student);
        Activity courses = next(home);
        ListView lv = courses.findViewById(R.id.lv_teacher_course);
        // Waits on the adapter so callers may count rows at once; this assumes the first term has
        // at least one course, else the wait cannot succeed.
        waitFor(() -> lv.getAdapter().getCount() > 0);
        return courses;
    }

    /**
     * getChildAt counts only rows laid out on screen, so i matches the adapter position only while
     * the list sits at its top.
     */
    private static List<String> row(ListView lv, int i) {
        return texts(lv.getChildAt(i));
    }

    /** Taps the course row and waits for its student list. */
    private static Activity students(Activity courses, int row) {
        ListView lv = courses.findViewById(R.id.lv_teacher_course);
        // The row index serves as both position and id of the simulated click.
        lv.performItemClick(lv.getChildAt(row), row, row);
        Activity students = next(courses);
        // Either a filled grid or the empty-state text ends the wait, so this helper also serves a
        // course with no students, like the second one in studentsOfTheCourse.
        waitFor(() -> ((GridView) students.findViewById(R.id.gv_teacher_child)).getChildCount() > 0
                || texts(students.findViewById(R.id.multiple_status_view)).contains("暂无数据"));
        return students;
    }

    private static View cell(Activity students, int i) {
        return ((GridView) students.findViewById(R.id.gv_teacher_child)).getChildAt(i);
    }

    private static int background(View v) {
        // Robolectric records which drawable resource a background was created from, so comparing
        // it with R.drawable ids reads a cell's state without looking at pixels.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void coursesOfTheChosenTerm() {
        Activity courses = courses();
        ListView lv = courses.findViewById(R.id.lv_teacher_course);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("创意美术", row(lv, 0).get(0));
        assertEquals("趣味书法", row(lv, 1).get(0));
        Spinner terms = courses.findViewById(R.id.spinner_parent_type);
        assertEquals("2024-2025学年第一学期", terms.getSelectedItem().toString());
        // Index 1 is the second term; the list then reloads to one course, whose row texts are
        // name, teacher, time, room and grade range in that order.
        terms.setSelection(1);
        waitFor(() -> lv.getChildCount() == 1);
        assertEquals("[科学实验, 王芳, 每周二 16:00 - 17:30, 实验室, 适合年级:无限制]", row(lv, 0).toString());
        Activity students = students(courses, 0);
        // The chosen course's id reaches the student screen as the course_id extra.
        assertEquals("co4", students.getIntent().getStringExtra("course_id"));
    }

    @Test
    public void studentsOfTheCourse() {
        Activity courses = courses();
        Activity students = students(courses, 0);
        GridView gv = students.findViewById(R.id.gv_teacher_child);
        assertEquals(2, gv.getAdapter().getCount());
        assertEquals("[张小明, 男 三年级2班]", texts(cell(students, 0)).toString());
        assertEquals("[李小红, 女 三年级2班]", texts(cell(students, 1)).toString());
        // A student not yet signed shows the normal background.
        assertEquals(R.drawable.bg_item_teacher_sign_student_normal, background(cell(students, 0)));
        students.finish();
        Activity empty = students(courses, 1);
        assertTrue(texts(empty.findViewById(R.id.multiple_status_view)).contains("暂无数据"));
    }

    /**
     * Taps a student's cell, then picks from the popup window by child index: 0 signs in, 1 signs
     * out and 2 marks absent, matching the three labels asserted below. Returns the latest dialog,
     * the one the choice opened for the session number.
     */
    private static Dialog popupChoice(Activity students, int student, int choice) {
        cell(students, student).performClick();
        idle();
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("[上课签到, 下课签到, 缺        席]", texts(popup).toString());
        popup.getChildAt(choice).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the session field and, only when reason is non-null, the reason field, then confirms;
     * null suits sign-in and sign-out, where the reason field is hidden.
     */
    private static void confirm(Dialog d, String jc, String reason) {
        type(d, R.id.edit_jc, jc);
        if (reason != null) type(d, R.id.edit_reason, reason);
        d.findViewById(R.id.txt_evaluate_confirm).performClick();
        idle();
    }

    private static void type(Dialog d, int id, String text) {
        ((android.widget.EditText) d.findViewById(id)).setText(text);
    }

    @Test
    public void signOneStudentInOutOrAbsent() {
        Activity courses = courses();
        Activity students = students(courses, 0);
        Dialog jc = popupChoice(students, 0, 0);
        // Sign-in hides the reason field; only the absence dialog shows it.
        assertEquals(View.GONE, jc.findViewById(R.id.edit_reason).getVisibility());
        // Invalid input keeps the dialog open, so the same dialog is tried again with each value.
        confirm(jc, "", null);
        assertEquals("请输入节次", toast());
        confirm(jc, "3", null);
        // Only sessions 1 and 2 are accepted, so 3 is refused.
        assertEquals("节次只能输入1或2", toast());
        confirm(jc, "1", null);
        // A valid session closes the dialog at once, and the success toast comes after the
        // request.
        assertFalse(jc.isShowing());
        waitForToast("上课签到成功");
        confirm(popupChoice(students, 0, 1), "1", null);
        waitForToast("下课签到成功");
        Dialog absence = popupChoice(students, 1, 2);
        // An empty reason is refused even when the session is valid.
        confirm(absence, "2", "");
        assertEquals("请输入缺席原因", toast());
        confirm(absence, "2", "生病");
        waitForToast("缺席已登记");
        students.finish();
        students = students(courses, 0);
        // Student 0, signed in and then out, shows the sign-out background, so the later state is
        // the one shown; student 1 shows absent.
        assertEquals(R.drawable.bg_item_teacher_sign_student_sign_out, background(cell(students, 0)));
        assertEquals(R.drawable.bg_item_teacher_sign_student_absent, background(cell(students, 1)));
        // The home sign calendar then shows the same room for the begin and end records; the wait
        // is on the end field, then the begin one is checked.
        click(home, R.id.ll_teacher_sign);
        Activity calendar = next(home);
        waitFor(() -> "美术教室".equals(text(calendar, R.id.txt_sign_end_add)));
        assertEquals("美术教室", text(calendar, R.id.txt_sign_begin_add));
    }

    @Test
    public void batchSignIn() {
        Activity courses = courses();
        Activity students = students(courses, 0);
        // The function button switches batch mode on: its label turns to the cancel text and the
        // batch bar appears.
        click(students, R.id.btnfunc);
        assertEquals("取  消", text(students, R.id.btnfunc));
        assertEquals(View.VISIBLE, students.findViewById(R.id.layout_sign_all).getVisibility());
        // Batch sign-in with nothing selected is refused with a toast.
        click(students, R.id.btn_sign_all_in);
        assertEquals("您尚未选择任何学生", toast());
        // Select all marks every cell selected; reverse then flips each cell, leaving none
        // selected, and an unselected cell in batch mode shows the unsigned background, not the
        // normal one.
        click(students, R.id.checkbox_select_all);
        assertEquals(R.drawable.bg_item_teacher_sign_student_selected, background(cell(students, 1)));
        click(students, R.id.checkbox_select_reverse);
        assertEquals(R.drawable.bg_item_teacher_sign_student_unsigned, background(cell(students, 0)));
        // Selects student 1 alone for the batch.
        cell(students, 1).performClick();
        idle();
        click(students, R.id.btn_sign_all_in);
        // Batch sign-in opens the session dialog directly, and it refuses an empty session just
        // like the single one.
        Dialog jc = ShadowDialog.getLatestDialog();
        confirm(jc, "", null);
        assertEquals("请输入节次", toast());
        confirm(jc, "2", null);
        // The toast counts the students signed, here one.
        waitForToast("上课签到成功，共1人");
        // Success leaves batch mode: the label returns and the bar is hidden.
        assertEquals("批量签到", text(students, R.id.btnfunc));
        assertEquals(View.GONE, students.findViewById(R.id.layout_sign_all).getVisibility());
        students.finish();
        students = students(courses, 0);
        // After the reload only student 1 shows signed in; student 0 stays normal.
        assertEquals(R.drawable.bg_item_teacher_sign_student_normal, background(cell(students, 0)));
        assertEquals(R.drawable.bg_item_teacher_sign_student_sign_in, background(cell(students, 1)));
    }
}
