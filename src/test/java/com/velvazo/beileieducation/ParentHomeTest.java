/*
 * Exercises a parent's home shell in Robolectric: the version-update dialog after login, the four
 * bottom tabs, the back-twice exit, the dashboard's loading, refreshing and tiles, the message
 * list's paging, and MyReceiver's push routing. Between refreshes, tests edit the fake server's
 * JSON db through the AppDriver rule, then read the screens back. push() hands an intent straight
 * to MyReceiver and idles, and started() takes the next recorded launch. Because started()
 * consumes that launch, each check reads only what the action just before it started.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.velvazo.beileieducation.Children.*;
import com.velvazo.beileieducation.FirstScreen.FirstScreenActivity;
import com.velvazo.beileieducation.JPush.MyReceiver;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.message.MessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The parent's home with its tabs, the dashboard, messages and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeTest {
    /**
     * A new instance per test gives each test its own AppDriver and server db.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** The component of the next started activity, or null. */
    private static String started() {
        // Reads from the application's shadow, so it catches launches from activities and from the
        // receiver. The name is relative to the package, such as ".Children.SignActivity".
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName();
    }

    @Test
    public void tabsVersionCheckAndBackTwiceToExit() {
        Activity login = app.start();
        // The server version is set before login, so the check that runs after login shows the
        // update dialog.
        app.server.setVersion("2", "0");
        type(login, R.id.edit_user, "parent1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        Activity home = next(login);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The negative button closes the dialog, but restarting the home activity shows the same
        // dialog again.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(update.isShowing());
        new Instrumentation().callActivityOnRestart(home);
        assertTrue(update.isShowing());
        // The positive button starts an activity whose data URI is checked by its first 16
        // characters.
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1", shadowOf(home).getNextStartedActivity().getData().toString().substring(0, 16));

        // Parallel arrays indexed by tab hold the bar, label, selected icon and screen. The order
        // 1, 2, 3, 0 visits every tab and ends on home, so each click really changes the tab.
        int[] bars = {R.id.line_home_home, R.id.line_home_curriculum, R.id.line_home_notify, R.id.line_home_my};
        int[] labels = {R.id.tv_home_text, R.id.tv_curriculum_text, R.id.tv_notify_text, R.id.tv_my_text};
        int[] icons = {R.mipmap.icon_menu_home_selected, R.mipmap.icon_menu_kcb_selected, R.mipmap.icon_menu_notice_selected, R.mipmap.icon_menu_parent_selected};
        Class<?>[] screens = {ChildrenMainActivity.class, ChildrenCurriculumActivity.class, ChildrenNotifyActivity.class, ChildrenMyActivity.class};
        for (int t : new int[]{1, 2, 3, 0}) {
            click(home, bars[t]);
            assertEquals(screens[t], tab(home).getClass());
            ImageView icon = home.findViewById(new int[]{R.id.img_home, R.id.img_curriculum, R.id.img_notify, R.id.img_my}[t]);
            // The icon's drawable must come from the selected-icon resource, and only the selected
            // tab's label may use the selected colour.
            assertEquals(icons[t], shadowOf(icon.getDrawable()).getCreatedFromResId());
            for (int l = 0; l < 4; l++) {
                assertEquals(home.getColor(l == t ? R.color.home_tab_selected : R.color.home_tab_normal), ((TextView) home.findViewById(labels[l])).getCurrentTextColor());
            }
        }

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast. The press after a 2-second idle still does not
        // finish the activity, and the press right after it does.
        home.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.dispatchKeyEvent(back);
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void dashboardLoadsRefreshesAndOpensEachTile() {
        Activity main = tab(app.login("parent1", "Abc@1234"));
        // the dashboard asks for the class's achievements (source 2): a6, a3, a2
        waitFor(() -> rows(main, R.id.lv_child_main) == 3 && !text(main, R.id.txt_child_name).isEmpty());
        // The first nine texts in the window, in layout order, make up the header: child, parent,
        // school, class, message count and notice line.
        assertEquals("[张小明, 男, 10岁, 家长 张伟, 实验小学, 三年级2班, 消息, 4, 公告:冬季安全提示]",
                texts(main.findViewById(R.id.rl_main_title).getRootView()).subList(0, 9).toString());
        // Row 1 opens the detail of the second achievement.
        clickRow(main, R.id.lv_child_main, 1);
        Activity detail = next(main);
        waitFor(() -> text(detail, R.id.txt_achieve_title).equals("科学小实验成果"));
        click(main, R.id.txt_main_child_notice);
        Activity notice = next(main);
        waitFor(() -> text(notice, R.id.txt_achieve_title).equals("冬季安全提示"));
        // Each tile must start exactly the screen at the same index; ll_child_main_show and
        // txt_more both lead to ShowActivity.
        int[] tiles = {R.id.rl_main_title, R.id.rl_message, R.id.ll_child_main_show, R.id.txt_more, R.id.ll_child_main_enter, R.id.ll_child_main_sign, R.id.ll_child_main_feesback};
        String[] screens = {".Children.ChildCenterActivity", ".message.MessageListActivity", ".Children.ShowActivity", ".Children.ShowActivity",
                ".Children.ChoiceActivity", ".Children.SignActivity", ".Children.ReceiveConfirmActivity"};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            assertEquals(screens[i], started());
        }

        // Renames the first student, empties notices, marks every message read and removes
        // achievement index 5. A refresh (pull with true) must then show the new name, the
        // no-notice text, a hidden badge and one row fewer, 3 down to 2.
        app.server.db.getAsJsonArray("students").get(0).getAsJsonObject().addProperty("name", "张明");
        app.server.db.remove("notices");
        app.server.db.add("notices", new com.google.gson.JsonArray());
        for (com.google.gson.JsonElement m : app.server.db.getAsJsonArray("messages")) m.getAsJsonObject().addProperty("read", true);
        app.server.db.getAsJsonArray("achievements").remove(5);
        pull(main, R.id.refreshLayout, true);
        waitFor(() -> text(main, R.id.txt_child_name).equals("张明") && text(main, R.id.txt_main_child_notice).equals("公告:暂无通知公告")
                && main.findViewById(R.id.txt_message_num).getVisibility() == View.INVISIBLE && rows(main, R.id.lv_child_main) == 2);
        // With no notice, tapping the notice line starts nothing.
        click(main, R.id.txt_main_child_notice);
        assertNull(started());
        // Adds 120 unread messages for user s1; the badge must read "99", not the full count.
        for (int i = 0; i < 120; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("user_id", "s1");
            m.addProperty("read", false);
            app.server.db.getAsJsonArray("messages").add(m);
        }
        pull(main, R.id.refreshLayout, true);
        waitFor(() -> text(main, R.id.txt_message_num).equals("99") && main.findViewById(R.id.txt_message_num).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesPageAndEachOpensItsScreen() {
        Activity main = tab(app.login("parent1", "Abc@1234"));
        waitFor(() -> text(main, R.id.txt_message_num).equals("4"));
        click(main, R.id.rl_message);
        Activity list = next(main);
        // The first page has 5 rows. A load-more pull (false) adds one row to make 6, a second one
        // adds nothing, and a refresh (true) goes back to 5.
        waitFor(() -> rows(list, R.id.lv_message) == 5);
        pull(list, R.id.refreshLayout, false);
        waitFor(() -> rows(list, R.id.lv_message) == 6);
        pull(list, R.id.refreshLayout, false);
        assertEquals(6, rows(list, R.id.lv_message));
        pull(list, R.id.refreshLayout, true);
        waitFor(() -> rows(list, R.id.lv_message) == 5);

        // newest first: m6 notice n3, m5 pick-up, m4 and m3 sign, m2 course co3
        String[] screens = {".Children.AchieveDetailActivity", ".Children.ReceiveListActivity", ".Children.SignActivity", ".Children.SignActivity", ".Children.CourseDetailActivity"};
        // Row i must open screens[i]; row 0 opens notice n3 with type 2, and row 4 passes course
        // id co3.
        for (int i = 0; i < 5; i++) {
            clickRow(list, R.id.lv_message, i);
            Intent opened = shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i], opened.getComponent().getShortClassName());
            if (i == 0) assertEquals("n3 2", opened.getStringExtra("id") + " " + opened.getIntExtra("type", 0));
            if (i == 4) assertEquals("co3", opened.getStringExtra("id"));
        }
        // Once the messages are read, a dashboard refresh hides the unread badge.
        pull(main, R.id.refreshLayout, true);
        waitFor(() -> main.findViewById(R.id.txt_message_num).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void pushOpensTheScreenForItsType() {
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Advances the clock 3 seconds so the splash's delayed work runs and opens the login
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity login = next(splash);
        type(login, R.id.edit_user, "parent1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        Activity main = tab(next(login));
        // the user left the app: its screens are destroyed, the process lives on
        for (Activity a : new Activity[]{main, login, splash}) new Instrumentation().callActivityOnDestroy(a);
        // MyApplication's activity count is zero before the push, so the test covers the case with
        // no screens open.
        assertEquals(0, MyApplication.getActivitySize());

        // With no screens open, opening the notification starts the splash. After its delay the
        // splash leads through one more screen to AchieveDetailActivity, which shows notice n3.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"source_id\":\"n3\",\"source_type\":1}");
        Intent first = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".FirstScreen.FirstScreenActivity", first.getComponent().getShortClassName());
        Activity splash2 = open(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity notice = next(next(splash2));
        assertEquals(AchieveDetailActivity.class, notice.getClass());
        waitFor(() -> text(notice, R.id.txt_achieve_title).equals("冬季安全提示"));

        // Indexed by type minus 1; types 2 to 5 map to course detail, sign twice and receive list,
        // and index 0 is unused because type 1 is checked separately.
        String[] screens = {null, ".Children.CourseDetailActivity", ".Children.SignActivity", ".Children.SignActivity", ".Children.ReceiveListActivity"};
        for (int type = 2; type <= 5; type++) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"source_id\":\"co1\",\"source_type\":" + type + "}");
            assertEquals(screens[type - 1], started());
        }
        // With the app's screens open again, a type 1 push opens the detail straight away, with id
        // n3 and type extra 2.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"source_id\":\"n3\",\"source_type\":1}");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("n3 2", detail.getStringExtra("id") + " " + detail.getIntExtra("type", 0));
        // None of these other JPush actions starts any screen, even with a valid extra.
        for (String action : new String[]{JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_RICHPUSH_CALLBACK, JPushInterface.ACTION_CONNECTION_CHANGE}) {
            push(action, "{\"source_id\":\"co1\",\"source_type\":2}");
            assertNull(started());
        }

        // only the push service's own process runs, the app's is gone
        ActivityManager.RunningAppProcessInfo pushProcess = new ActivityManager.RunningAppProcessInfo();
        // The only running process listed is the push service's, so the receiver launches the
        // splash and passes id and source_type in a "bundle" extra.
        pushProcess.processName = "com.velvazo.beileieducation:pushcore";
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(List.of(pushProcess));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"source_id\":\"co1\",\"source_type\":2}");
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bundle bundle = launch.getBundleExtra("bundle");
        assertEquals(".FirstScreen.FirstScreenActivity co1 2", launch.getComponent().getShortClassName() + " " + bundle.getString("id") + " " + bundle.getInt("source_type"));
    }

    private static void push(String action, String extra) {
        // Builds the intent a push would deliver, with the package as its category and the JSON in
        // EXTRA_EXTRA; onReceive is called directly, and idle() runs whatever the receiver posted.
        Intent intent = new Intent(action).addCategory("com.velvazo.beileieducation").putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        idle();
    }
}
