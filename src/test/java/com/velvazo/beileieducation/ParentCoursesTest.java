/*
 * Drives a parent's course screens in Robolectric through the AppDriver helpers: category
 * filtering and search, search history, course detail and registration, and rating and cancelling
 * from the timetable. The helpers chain together. main() logs in and opens the home tab, choice()
 * taps the course tile and waits for that list, and rows(), tapRow() and swipeMenu() lay a
 * ListView out before they read or touch its rows. Each test then checks the screens against the
 * data held by the AppDriver rule.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.click;
import static com.velvazo.beileieducation.AppDriver.idle;
import static com.velvazo.beileieducation.AppDriver.next;
import static com.velvazo.beileieducation.AppDriver.text;
import static com.velvazo.beileieducation.AppDriver.texts;
import static com.velvazo.beileieducation.AppDriver.type;
import static com.velvazo.beileieducation.AppDriver.waitFor;
import static com.velvazo.beileieducation.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.Children.ChoiceActivity;
import com.velvazo.beileieducation.Children.CourseDetailActivity;
import com.velvazo.beileieducation.Children.ShowActivity;
import com.velvazo.beileieducation.system.widget.EvaluateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Parent courses: choose and search courses, register, the timetable, cancel and rate a course. */
@RunWith(RobolectricTestRunner.class)
public class ParentCoursesTest {
    /**
     * JUnit builds a new test-class instance per test, so each test gets its own AppDriver, with
     * its own login and server data.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Taps the tab bar entry, then fetches the embedded activity by tag from the TabActivity's
     * LocalActivityManager; home must be a TabActivity or the cast throws ClassCastException.
     */
    private static Activity tab(Activity home, int line, String tag) {
        click(home, line);
        return ((TabActivity) home).getLocalActivityManager().getActivity(tag);
    }

    /**
     * Logs in with the parent1 fixture account and returns the "home" tab, the dashboard that
     * holds the course tile.
     */
    private Activity main() {
        return tab(app.login("parent1", "Abc@1234"), R.id.line_home_home, "home");
    }

    /** From the dashboard's course tile: the course-choice screen with its list loaded. */
    private static Activity choice(Activity main) {
        click(main, R.id.ll_child_main_enter);
        // next(main) is the activity the tile click started; loaded() holds the test until its
        // course list has items, so later reads don't see an empty adapter.
        return loaded(next(main), R.id.lv_course);
    }

    private static Activity loaded(Activity a, int list) {
        // Checks the adapter count, not the child views, because child views only exist after a
        // layout pass.
        waitFor(() -> ((ListView) a.findViewById(list)).getCount() > 0);
        return a;
    }

    private static List<String> rows(Activity a, int list) {
        ListView lv = a.findViewById(list);
        // A ListView only creates row views during layout, so it is measured and laid out at a
        // fixed 1080 by 4000 pixels; rows below 4000 pixels would get no view and their text would
        // be missing from the result.
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 4000);
        return texts(lv);
    }

    /** Taps the list row showing this text. */
    private static void tapRow(Activity a, int list, String text) {
        // Called only for its layout side effect, so that getChildAt returns real row views.
        rows(a, list);
        ListView lv = a.findViewById(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                // The child index counts from the first visible row, so it is offset to get the
                // adapter position; that position and its item id go to performItemClick.
                int position = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(lv.getChildAt(i), position, lv.getItemIdAtPosition(position));
                // Idles so that work posted by the click, such as starting an activity, finishes
                // before the caller inspects the result.
                idle();
                return;
            }
        }
        // No laid-out row contains the text, so the test fails and lists every text it found.
        throw new AssertionError(text + " not in " + texts(lv));
    }

    /**
     * Returns the search screen itself; the caller takes next() of it to reach the results screen
     * that the search tap started.
     */
    private static Activity search(Activity from, int button, String term) {
        click(from, button);
        Activity search = next(from);
        type(search, R.id.etxt_search, term);
        click(search, R.id.txt_search);
        return search;
    }

    @Test
    public void chooseCourseByCategoryAndSearch() {
        Activity choice = choice(main());
        // The unfiltered list must show all four seeded courses.
        assertTrue(rows(choice, R.id.lv_course).containsAll(List.of("创意美术", "少儿篮球", "趣味书法", "科学实验")));
        Spinner category = choice.findViewById(R.id.spinner_course_category);
        // The spinner fills asynchronously, so the test waits for four entries before it checks
        // the first one.
        waitFor(() -> category.getCount() == 4);
        assertEquals("全部", category.getItemAtPosition(0).toString());
        // Selecting index 2 narrows the list to exactly one course, and the detail intent it opens
        // carries id co2.
        category.setSelection(2);
        waitFor(() -> ((ListView) choice.findViewById(R.id.lv_course)).getCount() == 1);
        assertTrue(rows(choice, R.id.lv_course).contains("少儿篮球"));
        tapRow(choice, R.id.lv_course, "少儿篮球");
        // getNextStartedActivity returns the intent the row click recorded without launching that
        // activity.
        Intent detail = shadowOf(choice).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("co2", detail.getStringExtra("id"));

        // A search for "书法" opens a ChoiceActivity again, holding only the matching course.
        Activity found = loaded(next(search(choice, R.id.shop_tv_search, "书法")), R.id.lv_course);
        assertTrue(found instanceof ChoiceActivity);
        List<String> rows = rows(found, R.id.lv_course);
        assertTrue(rows.contains("趣味书法"));
        assertFalse(rows.contains("创意美术"));
    }

    /** Swipes the row left to uncover its menu and taps the menu's first button. */
    private static void swipeMenu(Activity a, int list, int row) {
        rows(a, list);
        ListView lv = a.findViewById(list);
        ViewGroup v = (ViewGroup) lv.getChildAt(row);
        // Uses the row's vertical centre, so every event lands on that row.
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A 300-pixel leftward drag from x 900 to 600 over 100 ms; the test then requires the row
        // to have scrolled exactly 150 pixels, which shows its menu is open.
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 600, y, 0));
        lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 600, y, 0));
        assertEquals(150, v.getScrollX());
        // Child 1 of the row view receives the click, standing for the menu's first button.
        v.getChildAt(1).performClick();
        idle();
    }

    @Test
    public void searchHistory() {
        Activity main = main();
        Activity choice = choice(main);
        // "美术" is searched twice and "书法" once. The history then lists the newest term first, once
        // per term, and each entry is followed by its "删除" menu text.
        for (String term : new String[]{"美术", "书法", "美术"}) {
            assertTrue(next(search(choice, R.id.shop_tv_search, term)) instanceof ChoiceActivity);
        }
        click(choice, R.id.shop_tv_search);
        Activity search = next(choice);
        List<String> history = rows(search, R.id.slv_seach);
        assertEquals(List.of("美术", "删除", "书法", "删除"), history.subList(0, 4));
        // The repeated term appears only once in the history.
        assertEquals(1, history.stream().filter("美术"::equals).count());
        // Swiping row 0 and tapping its menu removes "美术" and leaves "书法" at the top; the list
        // keeps exactly one footer view.
        swipeMenu(search, R.id.slv_seach, 0);
        history = rows(search, R.id.slv_seach);
        assertEquals("书法", history.get(0));
        assertFalse(history.contains("美术"));
        assertEquals(1, ((ListView) search.findViewById(R.id.slv_seach)).getFooterViewsCount());
        // Tapping a history entry searches again, passing the term as the "keyWord" extra.
        tapRow(search, R.id.slv_seach, "书法");
        assertEquals("书法", next(search).getIntent().getStringExtra("keyWord"));

        click(choice, R.id.shop_tv_search);
        search = next(choice);
        // tv_clear empties the history list and hides the historysearch block.
        click(search, R.id.tv_clear);
        assertEquals(List.of(), rows(search, R.id.slv_seach));
        assertEquals(View.GONE, search.findViewById(R.id.historysearch).getVisibility());

        // A search started from the show tile opens ShowActivity with type extra 1, not
        // ChoiceActivity.
        click(main, R.id.ll_child_main_show);
        Activity found = next(search(next(main), R.id.shop_tv_search, "运动会"));
        assertTrue(found instanceof ShowActivity);
        assertEquals(1, found.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void courseDetailAndRegister() {
        Activity choice = choice(main());
        tapRow(choice, R.id.lv_course, "少儿篮球");
        Activity full = next(choice);
        // "少儿篮球" shows 0 places, so registering is refused with a toast and no screen opens.
        waitFor(() -> text(full, R.id.txt_num).equals("0"));
        assertEquals("刘强", text(full, R.id.txt_teacher_name));
        click(full, R.id.ll_register);
        assertEquals("该课程名额已满,不能报名", AppDriver.toast());

        tapRow(choice, R.id.lv_course, "趣味书法");
        Activity detail = next(choice);
        // "趣味书法" shows 15 places. Registering opens a success screen, and its schedule link goes
        // to the home, whose timetable tab then lists the course.
        waitFor(() -> text(detail, R.id.txt_num).equals("15"));
        assertEquals("适合年级:三年级", text(detail, R.id.applicable_grade));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.banner).getVisibility());
        click(detail, R.id.ll_register);
        Activity result = next(detail);
        assertEquals("报名成功", text(result, R.id.txt_headtext));
        click(result, R.id.txt_schedule);
        Activity home = next(result);
        ListView timetable = AppDriver.tab(home).findViewById(R.id.lv_child_curriculum);
        waitFor(() -> texts(timetable).contains("趣味书法"));

        // After registering, the same course shows 14 places, and registering again gives a toast
        // and a failure screen.
        tapRow(choice, R.id.lv_course, "趣味书法");
        Activity again = next(choice);
        waitFor(() -> text(again, R.id.txt_num).equals("14"));
        click(again, R.id.ll_register);
        waitForToast("您已报名该课程");
        Activity failed = next(again);
        assertEquals("报名失败", text(failed, R.id.txt_headtext));
        click(failed, R.id.txt_home);
        Intent toHome = shadowOf(failed).getNextStartedActivity();
        assertEquals(ChildrenHomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The failure screen's home link starts ChildrenHomeActivity on tab 0; the default of -1
        // makes a missing extra fail the test.
        assertEquals(0, toHome.getIntExtra("currentTab", -1));
    }

    @Test
    public void timetableCancelAndRate() {
        // Logs in with the parent2 fixture account, which already has "少儿篮球" and "创意美术" in its
        // timetable, and opens the curriculum tab.
        Activity timetable = tab(app.login("parent2", "Abc@1234"), R.id.line_home_curriculum, "curriculum");
        Spinner terms = timetable.findViewById(R.id.spinner_parent_type);
        waitFor(() -> rows(timetable, R.id.lv_child_curriculum).contains("少儿篮球"));
        assertEquals("2024-2025学年第一学期", terms.getSelectedItem().toString());
        int month = LocalDate.now().getMonthValue();
        // The expected term label follows today's month: September through February give "一学期",
        // March through August give "二学期". For example, month 11 passes month >= 9, and month 4
        // fails both tests.
        assertEquals("三年级  " + (month >= 9 || month < 3 ? "一学期" : "二学期"), text(timetable, R.id.txt_classes));
        assertEquals(2, terms.getCount());
        assertTrue(rows(timetable, R.id.lv_child_curriculum).containsAll(List.of("周一", "16:00 - 17:30", "创意美术")));

        // Tapping a timetable row opens an EvaluateDialog; the test waits until it is the latest
        // dialog and is showing.
        tapRow(timetable, R.id.lv_child_curriculum, "创意美术");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof EvaluateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog rate = ShadowDialog.getLatestDialog();
        // Picks the ll_lv5 rating. Confirming with no text is refused with a toast, while
        // confirming with text succeeds and closes the dialog.
        rate.findViewById(R.id.ll_lv5).performClick();
        rate.findViewById(R.id.txt_evaluate_confirm).performClick();
        assertEquals("请填写评价内容", AppDriver.toast());
        ((EditText) rate.findViewById(R.id.edit_opinion)).setText("老师讲得很好");
        rate.findViewById(R.id.txt_evaluate_confirm).performClick();
        waitForToast("评价成功");
        assertFalse(rate.isShowing());
        // Tapping the same course again only gives the already-rated toast.
        tapRow(timetable, R.id.lv_child_curriculum, "创意美术");
        waitForToast("您已评价过该课程");

        // The cancel button sits inside each row, so the test finds the row holding "少儿篮球" and
        // clicks its tv_cancle_subject directly instead of making an item click.
        ListView lv = timetable.findViewById(R.id.lv_child_curriculum);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains("少儿篮球")) lv.getChildAt(i).findViewById(R.id.tv_cancle_subject).performClick();
        }
        waitForToast("取消成功");
        // The cancelled course leaves the list and the other course stays.
        waitFor(() -> !rows(timetable, R.id.lv_child_curriculum).contains("少儿篮球"));
        assertTrue(rows(timetable, R.id.lv_child_curriculum).contains("创意美术"));
    }
}
