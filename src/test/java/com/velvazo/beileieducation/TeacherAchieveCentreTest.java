/*
 * Robolectric tests that log a teacher in before each test and drive the achievements tab, the
 * achievement list, detail and search screens, and the teacher centre. The tab helper switches
 * TeacherMainActivity's tab host directly and returns the view of the fragment tagged with the tab
 * title, so centre, tap and text work on that view rather than on an activity. Fragments start
 * their screens through the main activity, which is why next(home) and shadowOf(home) see them.
 * Picture requests are answered by pick with file URIs that picture copies into the cache. Loaded
 * content is awaited with waitFor before it is asserted.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.Teacher.TeacherShowActivity;
import com.velvazo.beileieducation.commonproblem.CommonProblemListPageActivity;
import com.velvazo.beileieducation.login.ChangePasswordActivity;
import com.velvazo.beileieducation.login.HtmlActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** The teacher's achievements (publish, browse, search) and the teacher centre. */
@RunWith(RobolectricTestRunner.class)
public class TeacherAchieveCentreTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * The logged-in main activity, set before each test; every fragment screen and picture request
     * in these tests goes through it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        home = app.login("teacher1", "Abc@1234");
    }

    /** Switches to the tab (2 achievements, 3 centre) and returns its fragment's view. */
    private View tab(int index, int title) {
        // As a tap on the tab does.
        ((TeacherMainActivity) home).mTabhost.setCurrentTab(index);
        // Lets the tab change settle before the fragment is looked up.
        idle();
        // Fragments are tagged with their tab title, so the title string resource finds the
        // fragment for the index.
        Fragment f = home.getFragmentManager().findFragmentByTag(home.getString(title));
        return f.getView();
    }

    private View centre() {
        View v = tab(3, R.string.teacher_center);
        // The centre fills in the teacher name from the server; waiting on it means later reads
        // see loaded fields.
        waitFor(() -> "王芳".equals(text(v, R.id.txt_teacher_name)));
        return v;
    }

    private static void tap(View root, int id) {
        // performClick followed by idle, so the started activity or shown dialog is in place for
        // the next step.
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view of a dialog that shows this text. */
    private static void choose(Dialog d, String label) {
        find(d.getWindow().getDecorView(), label).performClick();
        idle();
    }

    private static View find(View v, String label) {
        // Depth-first, returning the first TextView whose whole text equals the label, or null
        // when none does; the save-dialog check relies on that null.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A picture on the device, in the app's cache: a seed image of the server stand-in (32 px), or the app icon (48 px). */
    private File picture(String name, boolean icon) throws Exception {
        // Files.copy fails when the target exists, so each name can be used once per test.
        File f = new File(home.getCacheDir(), name);
        try (InputStream in = icon ? home.getResources().openRawResource(R.mipmap.ic_launcher) : getClass().getResourceAsStream("/img/achieve.png")) {
            Files.copy(in, f.toPath());
        }
        return f;
    }

    /** Answers the system's picture request the fragment started with these files (none: cancelled). */
    private void pick(File... files) {
        // assertNotNull fails the test when no picture request is pending.
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(ask);
        Intent answer = new Intent();
        if (files.length > 0) {
            // The first file creates the clip and the rest are added as items, as a multi-select
            // reply carries them; with no files the reply is RESULT_CANCELED with an empty intent.
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            answer.setClipData(clip);
        }
        shadowOf(home).receiveResult(ask.intent, files.length > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        idle();
    }

    private static ListView rows(Activity show, int count) {
        ListView lv = show.findViewById(R.id.lv_show);
        // Waits until the adapter holds exactly count rows, for example 5 on the first page and 6
        // after one more load.
        waitFor(() -> lv.getAdapter().getCount() == count);
        return lv;
    }

    private static String title(ListView lv, int i) {
        // Builds the row from the adapter instead of reading on-screen children, so rows scrolled
        // out of view can be read.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.txt_child_main_title)).getText().toString();
    }

    @Test
    public void publishAchievementWithPictures() throws Exception {
        View form = tab(2, R.string.teacher_achieve);
        RecyclerView pictures = form.findViewById(R.id.recycler);
        // Checks come in order: empty title, then empty content, then no picture, each refused
        // with its own toast.
        tap(form, R.id.btn_submit);
        assertEquals("标题不能为空", toast());
        ((EditText) form.findViewById(R.id.edt_teacher_title)).setText("冬季手工作品");
        tap(form, R.id.btn_submit);
        assertEquals("内容不能为空", toast());
        ((EditText) form.findViewById(R.id.edit_opinion)).setText("剪纸与折纸。");
        tap(form, R.id.btn_submit);
        assertEquals("请至少选择一张图片", toast());
        // Clicking the first recycler child starts the picture request; once one picture is picked
        // the recycler holds two children.
        pictures.getChildAt(0).performClick();
        pick(picture("p1.png", false));
        waitFor(() -> pictures.getChildCount() == 2);
        tap(form, R.id.btn_submit);
        waitForToast("发布成功");
        // A successful publish clears the title and opens the list, whose first row is the new
        // achievement.
        assertEquals("", text(form, R.id.edt_teacher_title));
        Activity show = next(home);
        ListView lv = rows(show, 5);
        assertEquals("冬季手工作品", title(lv, 0));
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = next(show);
        waitFor(() -> "冬季手工作品".equals(AppDriver.text(detail, R.id.txt_achieve_title)));
        assertEquals("剪纸与折纸。", AppDriver.text(detail, R.id.txt_achieve_content));
        LinearLayout images = detail.findViewById(R.id.ll_img);
        assertEquals(1, images.getChildCount());
        ImageView image = (ImageView) images.getChildAt(0);
        // The detail image loads later; a width of 32 px matches the picked picture.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 32);
    }

    @Test
    public void browseAndSearchAchievements() {
        click(home, R.id.ll_teacher_show);
        Activity show = next(home);
        ListView lv = rows(show, 5);
        assertEquals("科学小实验成果", title(lv, 0));
        assertEquals("三年级2班手抄报展", title(lv, 4));
        // Position 1 opens the second achievement.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        Activity detail = next(show);
        waitFor(() -> "篮球友谊赛".equals(AppDriver.text(detail, R.id.txt_achieve_title)));
        // Every text in the detail window, in order: header, title, school, publish time and
        // content.
        assertEquals("[成果展示, 篮球友谊赛, 实验小学, 2024-11-02 14:00 发布, 少儿篮球队友谊赛集锦。]",
                texts(detail.getWindow().getDecorView()).toString());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_img)).getChildCount());
        // With the last row selected, pull with false loads one more row, the sixth.
        lv.setSelection(4);
        idle();
        pull(show, R.id.refreshLayout, false);
        rows(show, 6);
        assertEquals("秋季运动会", title(lv, 5));

        click(show, R.id.shop_tv_search);
        Activity search = next(show);
        type(search, R.id.etxt_search, "书法");
        assertEquals("搜索", AppDriver.text(search, R.id.txt_search));
        click(search, R.id.txt_search);
        Activity found = next(search);
        // The results screen hides its own search entry.
        assertEquals(View.GONE, found.findViewById(R.id.shop_tv_search).getVisibility());
        assertEquals("校园书法比赛", title(rows(found, 1), 0));

        click(show, R.id.shop_tv_search);
        search = next(show);
        ListView history = search.findViewById(R.id.slv_seach);
        // The search just made is first in the history of the next search screen, and tapping it
        // runs the same search again.
        assertEquals("书法", ((TextView) history.getChildAt(0).findViewById(R.id.search)).getText().toString());
        history.performItemClick(history.getChildAt(0), 0, 0);
        assertEquals("校园书法比赛", title(rows(next(search), 1), 0));
        click(show, R.id.shop_tv_search);
        search = next(show);
        // Clearing the history hides its section; a search with no match then shows the
        // empty-state text.
        AppDriver.click(search, R.id.tv_clear);
        assertEquals(View.GONE, search.findViewById(R.id.historysearch).getVisibility());
        type(search, R.id.etxt_search, "无此成果");
        click(search, R.id.txt_search);
        Activity none = next(search);
        waitFor(() -> texts(none.findViewById(R.id.multiple_status_view)).contains("暂无数据"));
    }

    @Test
    public void teacherCentreAndItsEntries() {
        View centre = centre();
        assertEquals("13800000001", text(centre, R.id.txt_teacher_phone));
        assertEquals("班主任  三年级2班", text(centre, R.id.txt_teacher_class));
        assertEquals("当前版本:1", text(centre, R.id.tv_version));
        tap(centre, R.id.ll_about);
        assertTrue(next(home) instanceof HtmlActivity);
        tap(centre, R.id.ll_change_password);
        assertTrue(next(home) instanceof ChangePasswordActivity);
        tap(centre, R.id.ll_common_problem);
        Activity problems = next(home);
        assertTrue(problems instanceof CommonProblemListPageActivity);
        // From the teacher centre the common problems list holds teacher questions and not parent
        // ones, the reverse of the parent test.
        waitFor(() -> texts(problems.getWindow().getDecorView()).contains("如何批量签到？"));
        assertFalse(texts(problems.getWindow().getDecorView()).contains("如何报名课程？"));
    }

    @Test
    public void editTeacherDetails() {
        View centre = centre();
        tap(centre, R.id.ll_teacher_info);
        Activity edit = next(home);
        assertEquals("王芳", AppDriver.text(edit, R.id.edit_parent_name));
        assertEquals("东城区和平路1号", AppDriver.text(edit, R.id.edit_parent_add));
        // Same checks as the parent details screen: an empty phone, then a blank address, each
        // refused with a toast.
        type(edit, R.id.edit_parent_phone, "");
        click(edit, R.id.btnfunc);
        assertEquals("请输入联系方式", toast());
        type(edit, R.id.edit_parent_phone, "13911112222");
        type(edit, R.id.edit_parent_add, " ");
        click(edit, R.id.btnfunc);
        assertEquals("请输入地址", toast());
        // Back with edits made asks whether to save; choosing 取消 closes the screen.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        choose(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(edit.isFinishing());

        tap(centre, R.id.ll_teacher_info);
        Activity again = next(home);
        type(again, R.id.edit_parent_phone, "13911112222");
        type(again, R.id.edit_parent_add, "东城区新街5号");
        // Second pass: back asks again, and 保存 stores the edits, shows the toast and closes the
        // screen.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog save = ShadowDialog.getLatestDialog();
        assertNotNull(find(save.getWindow().getDecorView(), "是否保存编辑"));
        choose(save, "保存");
        waitForToast("保存成功");
        assertTrue(again.isFinishing());
        // Switching to the home tab and back makes the centre load again, so the new phone shows
        // there and the address shows when the details reopen.
        tab(0, R.string.teacher_home);
        tab(3, R.string.teacher_center);
        waitFor(() -> "13911112222".equals(text(centre, R.id.txt_teacher_phone)));
        tap(centre, R.id.ll_teacher_info);
        assertEquals("东城区新街5号", AppDriver.text(next(home), R.id.edit_parent_add));
    }

    @Test
    public void changeTeacherPhoto() throws Exception {
        View centre = centre();
        tap(centre, R.id.img_login);
        choose(ShadowDialog.getLatestDialog(), "拍照");
        // The camera request is only peeked to check its action, then pick() with no files answers
        // it as cancelled.
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(home).peekNextStartedActivityForResult().intent.getAction());
        pick();
        tap(centre, R.id.img_login);
        choose(ShadowDialog.getLatestDialog(), "从相册中选择");
        ImageView avatar = centre.findViewById(R.id.img_login);
        // Before the album pick is answered the avatar is 32 px wide; after the 48 px icon is
        // uploaded it must be 48 px.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 32);
        pick(picture("face.png", true));
        waitForToast("上传成功");
        waitFor(() -> ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 48);
    }

    @Test
    public void clearImageCache() {
        File cache = new File(home.getCacheDir(), "image_manager_disk_cache");
        View centre = centre();
        // seen[0] holds the last file count and seen[1] how many polls in a row it stayed the same
        // and above zero.
        int[] seen = {0, 0};
        waitFor(() -> { // the pictures in flight are all in the cache
            int n = cache.list() == null ? 0 : cache.list().length;
            // Counts 3, 3, 3 give seen[1] 0, 1, 2; any change resets it, and more than 25 steady
            // polls end the wait.
            seen[1] = n == seen[0] && n > 0 ? seen[1] + 1 : 0;
            seen[0] = n;
            return seen[1] > 25;
        });
        assertNotEquals("0.0Byte", text(centre, R.id.txt_cache));
        // Clearing empties the disk cache folder and shows zero, and the centre still shows zero
        // after the tab is shown again.
        tap(centre, R.id.ll_cache);
        assertEquals("0.0Byte", text(centre, R.id.txt_cache));
        assertEquals(0, cache.list().length);
        tab(0, R.string.teacher_home);
        tab(3, R.string.teacher_center);
        assertEquals("0.0Byte", text(centre, R.id.txt_cache));
    }

    @Test
    public void logOutEndsTheSession() {
        View centre = centre();
        tap(centre, R.id.ll_loginout);
        waitForToast("退出成功");
        assertTrue(next(home) instanceof LoginActivity);
        assertTrue(home.isFinishing());
        // Logging out clears the stored user name and finishes the main activity.
        assertEquals("", SPUtils.getInstance().getString("userName"));
        // A teacher screen opened after logout shows the expired-session toast and moves to login;
        // a fresh start of the app also lands on login.
        Activity stale = open(new Intent(home, TeacherShowActivity.class));
        waitForToast("登录已失效，请重新登录");
        assertTrue(next(stale) instanceof LoginActivity);
        assertTrue(app.start() instanceof LoginActivity);
    }
}
