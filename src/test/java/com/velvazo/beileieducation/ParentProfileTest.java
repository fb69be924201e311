/*
 * Robolectric tests that log in as a parent through the AppDriver rule, open the parent's screens
 * and check what they show, save and refuse against the rule's server. The helpers build on one
 * another: my() logs in and returns the "my" tab, enter() taps a text and returns the activity
 * that tap started, shown() lists the laid-out texts, and backTo() replays pause and resume so a
 * screen left below can load again. Content comes from the server after a screen opens, so
 * assertions on it wait through waitFor or waitForText instead of reading once. A test that stops
 * the server restarts it and stores the new address in the "server" system property before
 * retrying.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.click;
import static com.velvazo.beileieducation.AppDriver.laidOut;
import static com.velvazo.beileieducation.AppDriver.next;
import static com.velvazo.beileieducation.AppDriver.open;
import static com.velvazo.beileieducation.AppDriver.tab;
import static com.velvazo.beileieducation.AppDriver.tap;
import static com.velvazo.beileieducation.AppDriver.text;
import static com.velvazo.beileieducation.AppDriver.toast;
import static com.velvazo.beileieducation.AppDriver.type;
import static com.velvazo.beileieducation.AppDriver.waitFor;
import static com.velvazo.beileieducation.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.velvazo.beileieducation.Children.ChangeParentDetailActivity;
import com.velvazo.beileieducation.Children.ClassHistoryActivity;
import com.velvazo.beileieducation.Children.QuestionListActivity;
import com.velvazo.beileieducation.bean.StudentCenterObject;
import com.velvazo.beileieducation.commonproblem.CommonProblemListPageActivity;
import com.velvazo.beileieducation.feedback.ParentFeedbackListActivity;
import com.velvazo.beileieducation.login.ChangePasswordActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The parent's "my" tab, student centre, parent details, questionnaires, feedback and common problems. */
@RunWith(RobolectricTestRunner.class)
public class ParentProfileTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own AppDriver;
     * its server field is what the failure test stops and restarts.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Logs in as parent1 and opens the "my" tab. */
    private Activity my() {
        // Clicking line_home_my switches the tab inside the home activity, and tab(home) gives
        // back the activity whose views the entry taps run against.
        Activity home = app.login("parent1", "Abc@1234");
        click(home, R.id.line_home_my);
        return tab(home);
    }

    /** Taps an entry and opens the screen it starts. */
    private static Activity enter(Activity from, String text) {
        // The assertion fails at once when no view shows the text, instead of failing later in
        // next() on a screen that never started.
        assertTrue(tap(from, text));
        return next(from);
    }

    private static List<String> shown(Activity a) {
        // These texts, read from the laid-out decor view, are what every content assertion
        // compares against.
        return AppDriver.texts(laidOut(a.getWindow().getDecorView()));
    }

    private static void waitForText(Activity a, String text) {
        // Polls because list and detail content arrives from the server after the screen has
        // opened.
        waitFor(() -> shown(a).contains(text));
    }

    /** Back to a screen that stayed below: it pauses and resumes, as when the screen on top closes. */
    private static void backTo(Activity a) {
        // Pause followed by resume is what the screen sees when the screen on top closes, so a
        // screen that refreshes on resume fetches again and shows data saved above it.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(a);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(a);
        AppDriver.idle();
    }

    /** Drags a finger up the refresh layout, as a user loads the next page. */
    private static void pullUp(Activity a, int layout) {
        // All four events share the down time t and x 500, with event times 50 ms apart, so the UP
        // is at t + 150.
        View v = laidOut(a.getWindow().getDecorView()).findViewById(layout);
        long t = SystemClock.uptimeMillis();
        // Press at 1500, move to 1450, move to 400, release at 400: a drag of 1100 px toward the
        // top of the screen.
        float[] ys = {1500, 1450, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 500, ys[i], 0));
        }
        AppDriver.idle();
    }

    @Test
    public void myTabOpensTheParentScreensAndLogsOut() {
        Activity my = my();
        // Each pair is an entry text and the activity class it must start; only the started intent
        // is checked, so these screens are never created.
        Object[][] entries = {{"家长资料", ChangeParentDetailActivity.class}, {"调查问卷", QuestionListActivity.class},
                {"意见反馈", ParentFeedbackListActivity.class}, {"常见问题", CommonProblemListPageActivity.class}};
        for (Object[] e : entries) {
            assertTrue(tap(my, (String) e[0]));
            // getNextStartedActivity removes the intent it returns, so each pass checks the intent
            // its own tap started.
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }
        Activity about = enter(my, "关于我们");
        assertEquals("关于课后服务", text(about, R.id.txt_headtext));
        Activity change = enter(my, "修改密码");
        assertTrue(change instanceof ChangePasswordActivity);
        // The password screen opens with the logged-in user's identity number already filled in.
        assertEquals("110101201409010012", text(change, R.id.edit_id_number));

        // Logging out must show the success toast, land on the login screen and clear the stored
        // userId.
        Activity login = enter(my, "退出登录");
        assertEquals("退出成功", toast());
        assertTrue(login instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString("userId"));
    }

    @Test
    public void studentCentreShowsHistoryAndTakesANewPhoto() throws Exception {
        Activity home = app.login("parent1", "Abc@1234");
        // The dashboard lists the children from the server, so the child's name is awaited before
        // it is tapped.
        Activity dash = tab(home);
        waitForText(dash, "张小明");
        Activity centre = enter(dash, "张小明");
        List<String> texts = shown(centre);
        assertTrue(texts.containsAll(List.of("学生中心", "张小明", "三年级2班", "王芳", "父亲")));

        // btnfunc opens the class history, whose rows load later; the wait on a teacher name comes
        // before the term and class checks.
        click(centre, R.id.btnfunc);
        Activity history = next(centre);
        assertTrue(history instanceof ClassHistoryActivity);
        waitForText(history, "赵敏");
        assertTrue(shown(history).containsAll(List.of("2022-2023学年", "一年级2班", "2023-2024学年", "王芳")));

        click(centre, R.id.img_center);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择"));
        Intent pick = shadowOf(centre).getNextStartedActivityForResult().intent;
        // A cancelled album pick must show no toast, checked by the toast count staying the same
        // across the result.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(centre).receiveResult(pick, Activity.RESULT_CANCELED, null);
        AppDriver.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(centre, R.id.img_center);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        // The photo is a three-byte file; only its upload is checked, through the success toast.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(centre).receiveResult(shadowOf(centre).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        waitForToast("上传成功");

        // The empty loop removes every intent the dashboard has started, so the intent read after
        // the next tap is the one that tap started.
        centre.finish();
        while (shadowOf(dash).getNextStartedActivity() != null) ;
        backTo(dash);
        // Retries until the tapped child's StudentCenterObject carries a photo path containing
        // /upload/, which shows the dashboard fetched again after resuming.
        waitFor(() -> tap(dash, "张小明") && ((StudentCenterObject) shadowOf(dash).getNextStartedActivity()
                .getSerializableExtra("studentCenter")).getPhoto().contains("/upload/"));
    }

    @Test
    public void parentDetailsLoadCheckAndSave() {
        Activity my = my();
        Activity detail = enter(my, "家长资料");
        // The phone field filling in marks the end of loading; only then are the name, address and
        // relation read.
        waitFor(() -> text(detail, R.id.edit_parent_phone).equals("13900000001"));
        assertEquals("张伟", text(detail, R.id.edit_parent_name));
        assertEquals("东城区幸福里3号", text(detail, R.id.edit_parent_add));
        assertEquals("父亲", ((Spinner) detail.findViewById(R.id.spinner_parent_type)).getSelectedItem());
        // An empty phone is refused first, then an address of only a space, so blank text counts
        // as missing.
        type(detail, R.id.edit_parent_phone, "");
        tap(detail, "保存");
        assertEquals("请输入联系方式", toast());
        type(detail, R.id.edit_parent_phone, "13911112222");
        type(detail, R.id.edit_parent_add, " ");
        tap(detail, "保存");
        assertEquals("请输入地址", toast());
        type(detail, R.id.edit_parent_add, "东城区新街5号");
        ((Spinner) detail.findViewById(R.id.spinner_parent_type)).setSelection(2);
        tap(detail, "保存");
        waitForToast("保存成功");
        // A successful save closes the details screen.
        assertTrue(detail.isFinishing());

        // Opening the screen again loads from the server, which shows the new phone, address and
        // relation were stored there.
        Activity again = enter(my, "家长资料");
        waitFor(() -> text(again, R.id.edit_parent_phone).equals("13911112222"));
        assertEquals("东城区新街5号", text(again, R.id.edit_parent_add));
        assertEquals("爷爷", ((Spinner) again.findViewById(R.id.spinner_parent_type)).getSelectedItem());
    }

    @Test
    public void questionnairesAnsweredOnce() {
        Activity list = enter(my(), "调查问卷");
        // A questionnaire with no questions is refused with a toast and opens nothing.
        waitForText(list, "家长开放日反馈");
        assertTrue(tap(list, "家长开放日反馈"));
        assertEquals("该调查问卷没有题目", toast());
        // The expired questionnaire sits on the second page, so it is absent until pullUp loads
        // more.
        assertFalse(shown(list).contains("暑期托管意向调查"));
        pullUp(list, R.id.refreshLayout);
        waitForText(list, "暑期托管意向调查");
        assertTrue(tap(list, "暑期托管意向调查"));
        assertEquals("该调查问卷已失效", toast());

        // a double tap opens the questionnaire twice: the second submit is refused
        assertTrue(tap(list, "课后服务满意度调查"));
        assertTrue(tap(list, "课后服务满意度调查"));
        // Both taps started an activity, so next() is called twice: first is the copy opened by
        // the first tap, second by the second.
        Activity first = next(list), second = next(list);
        waitForText(second, "满意");
        tap(second, "提交问卷");
        // A submit names the first unanswered question: question 1 with nothing chosen, then
        // question 2 once 满意 is chosen.
        assertEquals("您第1题没有答完", toast());
        tap(second, "满意");
        tap(second, "提交问卷");
        assertEquals("您第2题没有答完", toast());
        // The second question takes more than one option.
        tap(second, "美术");
        tap(second, "书法");
        tap(second, "提交问卷");
        waitForToast("提交成功");
        assertTrue(second.isFinishing());
        // The first copy was opened before the submission, so it still takes answers, but the
        // server refuses its submit.
        waitForText(first, "一般");
        tap(first, "一般");
        tap(first, "体育");
        tap(first, "提交问卷");
        waitForToast("您已提交过此问卷");

        first.finish();
        backTo(list);
        // The one-element array carries the intent out of the lambda.
        Intent[] reopened = new Intent[1];
        // Keeps tapping until the list, loaded again on resume, starts the questionnaire with
        // has_submit 1.
        waitFor(() -> tap(list, "课后服务满意度调查")
                && (reopened[0] = shadowOf(list).getNextStartedActivity()).getIntExtra("has_submit", 0) == 1);
        Activity done = open(reopened[0]);
        waitForText(done, "满意");
        // A submitted questionnaire opens without its submit button, and the marks show the
        // answers of the accepted submit, not those of the refused one.
        assertEquals(View.GONE, done.findViewById(R.id.btnfunc).getVisibility());
        assertEquals(R.mipmap.radio_dcwj_on, option(done, "满意"));
        assertEquals(R.mipmap.radio_dcwj_off, option(done, "一般"));
        assertEquals(R.mipmap.multiselect_true, option(done, "书法"));
        assertEquals(R.mipmap.multiselect_false, option(done, "体育"));
    }

    @Test
    public void questionnaireWhileTheServerIsDown() throws Exception {
        Activity list = enter(my(), "调查问卷");
        waitForText(list, "课后服务满意度调查");
        assertTrue(tap(list, "课后服务满意度调查"));
        // The intent is taken while the server is still up, so the detail screen then opens into a
        // load failure.
        Intent opened = shadowOf(list).getNextStartedActivity();
        app.server.stop();
        Activity detail = open(opened);
        waitForText(detail, "加载失败，点击重试");
        // Submitting while the page shows the load error leaves the retry text in place; tapping
        // it below must still succeed.
        click(detail, R.id.ll_confirm_feesback);
        // start() returns the server's new address, and the app reads its address from this
        // property, as the pick-up test shows by pointing it at a port that refuses connections.
        System.setProperty("server", app.server.start());
        assertTrue(tap(detail, "加载失败，点击重试"));
        waitForText(detail, "满意");
        tap(detail, "满意");
        tap(detail, "美术");
        // With answers chosen, a submit against the stopped server puts the screen back into the
        // retry state.
        app.server.stop();
        click(detail, R.id.ll_confirm_feesback);
        waitForText(detail, "加载失败，点击重试");
        System.setProperty("server", app.server.start());
        assertTrue(tap(detail, "加载失败，点击重试"));
        waitForText(detail, "满意");
        // After the retry the page again holds two questions, and a single choice can still be
        // marked.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_main_question)).getChildCount());
        tap(detail, "一般");
        assertEquals(R.mipmap.radio_dcwj_on, option(detail, "一般"));
    }

    /** The drawable the mark beside an option was made from. */
    private static int option(Activity a, String text) {
        // The option's text view and its mark share a parent row; the mark's background resource
        // id is compared with the on, off, true and false mipmaps.
        View row = (View) AppDriver.find(laidOut(a.getWindow().getDecorView()), text).getParent();
        return shadowOf(row.findViewById(R.id.image).getBackground()).getCreatedFromResId();
    }

    @Test
    public void feedbackPagesAndReplies() {
        Activity list = enter(my(), "意见反馈");
        waitForText(list, "课程表");
        assertTrue(shown(list).containsAll(List.of("教室空调", "增加编程课程")));
        // The item checked here is absent from the first page and appears only after pulling up on
        // swipeRefreshLayout.
        assertFalse(shown(list).contains("接送时间建议"));
        pullUp(list, R.id.swipeRefreshLayout);
        waitForText(list, "接送时间建议");
        // An item with a reply shows the reply text; one without shows the "not yet replied" text.
        Activity replied = enter(list, "接送时间建议");
        waitForText(replied, "已收到，下学期起延后至18:00。");
        assertTrue(shown(replied).containsAll(List.of("反馈详情", "希望放学接送时间能延后半小时。")));
        Activity open = enter(list, "增加编程课程");
        waitForText(open, "暂未回复");
    }

    @Test
    public void commonProblemsForParents() {
        Activity list = enter(my(), "常见问题");
        waitForText(list, "如何报名课程？");
        assertTrue(shown(list).contains("忘记密码怎么办？"));
        // Only parent questions are listed; a teacher question must be absent.
        assertFalse(shown(list).contains("如何批量签到？"));
        Activity detail = enter(list, "忘记密码怎么办？");
        assertTrue(shown(detail).containsAll(List.of("问题详情", "在登录页点击“忘记密码”，填写身份证号和学生姓名即可重置。")));
    }
}
