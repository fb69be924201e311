/*
 * Robolectric tests that drive the login, password-reset, password-change, agreement and About
 * screens through AppDriver helpers against the server fixture held by the app rule. They assert
 * on toasts, header texts and the activity each action opens. Validation messages are read with
 * toast() right after a click, while answers that depend on a server round trip are awaited with
 * waitForToast or waitFor. signIn and teacherCentre are shared steps: the first fills and submits
 * a login screen, the second moves a teacher's main screen to its personal tab.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.click;
import static com.velvazo.beileieducation.AppDriver.next;
import static com.velvazo.beileieducation.AppDriver.tap;
import static com.velvazo.beileieducation.AppDriver.text;
import static com.velvazo.beileieducation.AppDriver.toast;
import static com.velvazo.beileieducation.AppDriver.type;
import static com.velvazo.beileieducation.AppDriver.waitFor;
import static com.velvazo.beileieducation.AppDriver.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.login.HtmlActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset and change the password, the agreement and About pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Clicks the agreement box only when it is not selected, so a screen where it is already
     * ticked is left as it is.
     */
    private static Activity signIn(Activity login, String account, String password) {
        type(login, R.id.edit_user, account);
        type(login, R.id.edit_password, password);
        if (!login.findViewById(R.id.is_selected_btn).isSelected()) click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        return next(login);
    }

    /** Chooses the teacher's "my" tab, as a tap on it does. */
    private static Activity teacherCentre(Activity teacher) {
        ((TeacherMainActivity) teacher).mTabhost.setCurrentTab(3);
        // Lets pending main-thread work run, so the tab's views exist before the test clicks
        // ll_change_password or ll_about.
        AppDriver.idle();
        return teacher;
    }

    @Test
    public void resetPasswordThenChangeItAtOnceOrLogIn() {
        Activity login = app.start();
        click(login, R.id.txt_forget_password);
        Activity reset = next(login);
        click(reset, R.id.txt_reset_password);
        // The reset screen checks locally in a fixed order, identity number first and student name
        // second, each reported by an immediate toast.
        assertEquals("身份证号不能为空", toast());
        type(reset, R.id.edit_id_number, "110101201409010012");
        click(reset, R.id.txt_reset_password);
        assertEquals("学生姓名不能为空", toast());
        type(reset, R.id.edit_child_name, "王小二");
        click(reset, R.id.txt_reset_password);
        // A wrong student name passes the local checks and fails on the server, so the toast has
        // to be awaited.
        waitForToast("未找到匹配的学生信息");
        type(reset, R.id.edit_child_name, "张小明");
        type(reset, R.id.edit_parent_name, "张伟");
        click(reset, R.id.txt_reset_password);
        // Success finishes the reset screen and opens the success screen.
        Activity done = next(reset);
        // The reset password is the last six digits of the identity number: 110101201409010012
        // gives 010012, used as the old password below.
        assertEquals("密码已重置为身份证号后六位", toast());
        assertTrue(reset.isFinishing());
        assertEquals("密码重置成功", text(done, R.id.txt_headtext));
        click(done, R.id.txt_reset);
        Activity change = next(done);
        // Reached from the reset success screen, the change screen hides its back button.
        assertEquals(View.GONE, change.findViewById(R.id.btnback).getVisibility());
        click(change, R.id.btn_change_password);
        // All fields are empty here, and the identity number is the one reported.
        assertEquals("身份证号不能为空", toast());
        type(change, R.id.edit_id_number, "110101201409010012");
        type(change, R.id.edit_password, "010012");
        type(change, R.id.edit_new_password, "New@5678");
        type(change, R.id.edit_confirm_password, "New@5678");
        click(change, R.id.btn_change_password);
        login = next(change);
        // A successful change returns to a login screen, and its confirmation toast has to be
        // awaited.
        waitForToast("密码修改成功，请重新登录");

        // another student: left alone, the success screen opens login, where the reset password works
        click(login, R.id.txt_forget_password);
        reset = next(login);
        type(reset, R.id.edit_id_number, "110101201410020028");
        type(reset, R.id.edit_child_name, "李小红");
        click(reset, R.id.txt_reset_password);
        // Two hops: the reset screen opens the success screen, which then opens a fresh login
        // screen. This reset succeeds with no parent name typed.
        Activity relogin = next(next(reset));
        assertTrue(relogin instanceof LoginActivity);
        // The second student's reset password: 110101201410020028 ends in 020028.
        assertTrue(signIn(relogin, "parent2", "020028") instanceof ChildrenHomeActivity);
        // The first login screen is still usable, and parent1 signs in with the password set
        // above.
        assertTrue(signIn(login, "parent1", "New@5678") instanceof ChildrenHomeActivity);
    }

    @Test
    public void teacherChangesPassword() {
        Activity teacher = teacherCentre(app.login("teacher1", "Abc@1234"));
        click(teacher, R.id.ll_change_password);
        Activity change = next(teacher);
        // Prefilled with the signed-in teacher's identity number.
        assertEquals("110101198503150027", text(change, R.id.edit_id_number));
        click(change, R.id.btn_change_password);
        // The teacher's screen checks in order: old password, new password, strength, then match.
        // Only after that is the server asked.
        assertEquals("原始密码不能为空", toast());
        type(change, R.id.edit_password, "Wrong@123");
        click(change, R.id.btn_change_password);
        assertEquals("新密码不能为空", toast());
        type(change, R.id.edit_new_password, "abcdef12");
        click(change, R.id.btn_change_password);
        // abcdef12 has no upper-case or special character, so the strength check fails before the
        // still-empty confirmation is looked at.
        assertEquals("密码必须包含大小写字母、数字、及特殊字符", toast());
        type(change, R.id.edit_new_password, "New@5678");
        type(change, R.id.edit_confirm_password, "New@5679");
        click(change, R.id.btn_change_password);
        assertEquals("两次输入的密码不一致", toast());
        type(change, R.id.edit_confirm_password, "New@5678");
        click(change, R.id.btn_change_password);
        // A wrong old password is caught only by the server.
        waitForToast("原始密码错误");
        type(change, R.id.edit_password, "Abc@1234");
        click(change, R.id.btn_change_password);
        Activity login = next(change);
        assertEquals("密码修改成功，请重新登录", toast());
        assertTrue(login instanceof LoginActivity);
        // The stored userName is gone, and SPUtils reads a missing string as "".
        assertEquals("", SPUtils.getInstance().getString("userName"));
        type(login, R.id.edit_user, "teacher1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        // The old password is refused once the change has been saved.
        waitForToast("用户名或密码错误");
        assertTrue(signIn(login, "teacher1", "New@5678") instanceof TeacherMainActivity);
    }

    @Test
    public void agreementAndAbout() {
        // Stored as the server's protocol property. The final assertion checks that the page,
        // including its % and #, reaches the WebView unchanged.
        String page = "<html><body><h3>课后服务云平台协议书</h3><p>退课后费用100%退还，详见#退费</p></body></html>";
        app.server.db.addProperty("protocol", page);
        Activity login = app.start();
        // The network goes off before the agreement page opens; the returned Runnable turns it
        // back on.
        Runnable online = AppDriver.offline(login);
        TextView link = login.findViewById(R.id.is_selected_btn);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        Activity html = next(login);
        assertEquals("课后服务云平台协议书", text(html, R.id.txt_headtext));
        online.run();
        String server = System.getProperty("server");
        // Points requests at a local port with no expected listener, so the retry ends in a load
        // failure rather than the offline prompt.
        System.setProperty("server", "http://127.0.0.1:1/interface");
        // tap reports whether the text was found, so this also checks that the offline prompt is
        // shown.
        assertTrue(tap(html, "网络不可用，点击重试"));
        waitFor(() -> AppDriver.texts(html.getWindow().getDecorView()).contains("加载失败，点击重试"));
        // The real server is restored before the second retry, which must load the page.
        System.setProperty("server", server);
        tap(html, "加载失败，点击重试");
        waitFor(() -> shadowOf((WebView) html.findViewById(R.id.html_view)).getLastLoadDataWithBaseURL() != null);
        assertEquals(page, shadowOf((WebView) html.findViewById(R.id.html_view)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.VISIBLE, html.findViewById(R.id.html_view).getVisibility());

        // The original login screen, still alive beneath the agreement page, signs in the teacher.
        Activity teacher = teacherCentre(signIn(login, "teacher1", "Abc@1234"));
        click(teacher, R.id.ll_about);
        Activity about = next(teacher);
        // About reuses HtmlActivity with its own title and content from the server.
        assertTrue(about instanceof HtmlActivity);
        assertEquals("关于课后服务", text(about, R.id.txt_headtext));
        waitFor(() -> shadowOf((WebView) about.findViewById(R.id.html_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) about.findViewById(R.id.html_view)).getLastLoadDataWithBaseURL().data.contains("课后服务云平台为家长"));
    }
}
