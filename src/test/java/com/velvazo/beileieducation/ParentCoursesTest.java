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
import android.widget.ListView;
import android.widget.Spinner;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.Children.ChoiceActivity;
import com.velvazo.beileieducation.Children.CourseDetailActivity;
import com.velvazo.beileieducation.Children.CourseSearchActivity;
import com.velvazo.beileieducation.Children.RegisterResultActivity;
import com.velvazo.beileieducation.Children.ShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Parent courses: choose and search courses, register, the timetable, cancel and rate a course. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.SandboxFlags.class})
public class ParentCoursesTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private static Activity tab(Activity home, int line, String tag) {
        click(home, line);
        return ((TabActivity) home).getLocalActivityManager().getActivity(tag);
    }

    /** From the dashboard's course tile: the course-choice screen with its list loaded. */
    private Activity choice() {
        Activity main = tab(app.login("parent1", "Abc@1234"), R.id.line_home_home, "home");
        click(main, R.id.ll_child_main_enter);
        return loaded(next(main), R.id.lv_course);
    }

    private static Activity loaded(Activity a, int list) {
        waitFor(() -> ((ListView) a.findViewById(list)).getCount() > 0);
        return a;
    }

    private static List<String> rows(Activity a, int list) {
        ListView lv = a.findViewById(list);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 4000);
        return texts(lv);
    }

    /** Taps the list row showing this text. */
    private static void tapRow(Activity a, int list, String text) {
        rows(a, list);
        ListView lv = a.findViewById(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                int position = lv.getFirstVisiblePosition() + i;
                lv.performItemClick(lv.getChildAt(i), position, lv.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(lv));
    }

    private static Activity search(Activity from, int button, String term) {
        click(from, button);
        Activity search = next(from);
        type(search, R.id.etxt_search, term);
        click(search, R.id.txt_search);
        return search;
    }

    @Test
    public void chooseCourseByCategoryAndSearch() {
        Activity choice = choice();
        assertTrue(rows(choice, R.id.lv_course).containsAll(List.of("创意美术", "少儿篮球", "趣味书法", "科学实验")));
        Spinner category = choice.findViewById(R.id.spinner_course_category);
        waitFor(() -> category.getCount() == 4);
        assertEquals("全部", category.getItemAtPosition(0));
        category.setSelection(2);
        waitFor(() -> ((ListView) choice.findViewById(R.id.lv_course)).getCount() == 1);
        assertTrue(rows(choice, R.id.lv_course).contains("少儿篮球"));
        tapRow(choice, R.id.lv_course, "少儿篮球");
        Intent detail = shadowOf(choice).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("co2", detail.getStringExtra("id"));

        Activity found = loaded(next(search(choice, R.id.shop_tv_search, "书法")), R.id.lv_course);
        assertTrue(found instanceof ChoiceActivity);
        List<String> rows = rows(found, R.id.lv_course);
        assertTrue(rows.contains("趣味书法"));
        assertFalse(rows.contains("创意美术"));
    }
}
