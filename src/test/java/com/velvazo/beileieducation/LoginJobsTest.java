/*
 * Exercises the splash's choice between the saved account and the login screen, the login form's
 * checks, the update dialog, session cookies and the double-back exit. Each test gets a fresh
 * AppDriver, which starts the server and clears the cookie. SPUtils is not cleared between
 * app.start() calls in one test, so a saved account carries over to the next start, while
 * app.login clears it first. Server responses are awaited with waitFor and waitForToast because
 * they arrive on other threads.
 */
package com.velvazo.beileieducation;

import static com.velvazo.beileieducation.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.ChildrenHomeActivity;
import com.velvazo.beileieducation.FirstScreen.FirstScreenActivity;
import com.velvazo.beileieducation.Teacher.TeacherMainActivity;
import com.velvazo.beileieducation.login.HtmlActivity;
import com.velvazo.beileieducation.login.LoginActivity;
import com.velvazo.beileieducation.login.ResetPassWordActivity;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The splash, logging in, the session and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Saves an account together with the common password under the userName and passWord keys that
     * the splash tests expect to be used at start-up.
     */
    private static void saveAccount(String account) {
        SPUtils.getInstance().put("userName", account);
        SPUtils.getInstance().put("passWord", "Abc@1234");
    }

    @Test
    public void splashLogsInWithTheSavedAccountOrOpensLogin() {
        // Nothing is saved yet, so login is expected. Each following start reads whatever the
        // lines before it left in SPUtils.
        assertTrue(app.start() instanceof LoginActivity);
        saveAccount("parent1");
        assertTrue(app.start() instanceof ChildrenHomeActivity);
        saveAccount("teacher2");
        assertTrue(app.start() instanceof TeacherMainActivity);
        // teacher2 is expected to store user_type 3, whereas teacher1 stores 2 in
        // loginOpensTheHomeOfEachUserType.
        assertEquals(3, SPUtils.getInstance().getInt("user_type"));
        // userName is still teacher2 but the password is broken, so the saved login fails and the
        // splash is expected to fall back to login.
        SPUtils.getInstance().put("passWord", "wrong");
        assertTrue(app.start() instanceof LoginActivity);
        // area1 is an account the login screen refuses with a bureau message. The splash is built
        // by hand here rather than through app.start(), so the splash object stays at hand to
        // check that it finishes.
        saveAccount("area1");
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheNextScreenOnceAfterItsDelay() {
        // left and back within the delay
        ActivityController<FirstScreenActivity> left = Robolectric.buildActivity(FirstScreenActivity.class).setup();
        // Leaves and comes back before the 3-second delay runs out. Nothing may be started by
        // this, and exactly one screen may be started once the full delay has passed.
        left.pause().stop().restart().start().resume();
        idle();
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next(left.get()) instanceof LoginActivity);
        // closed by back within the delay
        ShadowDialog.reset();
        Activity closed = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Back during the delay. Afterwards any dialog must be gone or hidden, and no screen may
        // be started when the delay ends.
        closed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Holds either when no dialog was shown at all or when the last one has been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /**
     * Resets the dialog record first so that an older AlertDialog cannot satisfy the wait. Then it
     * lets the delay pass and checks the update question's exact text.
     */
    private static Activity splashWithUpdateDialog() {
        ShadowDialog.reset();
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("检测到当前有新的版本可供使用，是否进行下载更新？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        return splash;
    }

    @Test
    public void splashOffersANewerVersion() {
        // With the second argument "0" the negative button lets the splash go on to login. With
        // "1" the checks below expect the negative button hidden and the positive one labelled 下载.
        app.server.setVersion("9", "0");
        Activity splash = splashWithUpdateDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(next(splash) instanceof LoginActivity);
        app.server.setVersion("9", "1");
        splashWithUpdateDialog();
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals("下载", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void loginOpensTheHomeOfEachUserType() {
        Activity login = app.start();
        // Steps through the form's checks in turn: empty account, empty password, agreement not
        // ticked, then the server rejecting the wrong password.
        click(login, R.id.txt_login);
        assertEquals("用户名不能为空", toast());
        type(login, R.id.edit_user, "parent1");
        click(login, R.id.txt_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.edit_password, "nope");
        click(login, R.id.txt_login);
        assertEquals("请先阅读并同意《课后服务云平台协议书》", toast());
        // The agreement toggle stays ticked for every later attempt in this test.
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        waitForToast("用户名或密码错误");
        // an answer that is not JSON
        String server = System.getProperty("server");
        // Points the base URL at an image path. The trailing # makes whatever path the app appends
        // a URL fragment, so the request fetches the image, and the non-JSON reply must give the
        // server-error toast.
        System.setProperty("server", server.replace("/interface", "/img/logo.png#"));
        click(login, R.id.txt_login);
        waitForToast("服务器异常");
        System.setProperty("server", server);
        // Each pair is an account and its refusal message. waitForToast matches exact text, and
        // consecutive messages differ, so each wait can only pass on the new toast.
        for (String[] bureau : new String[][]{{"area1", "您是区级账号请登录区级端"}, {"city1", "您是市级账号请登录市级端"}, {"school1", "您是校级账号请登录校级端"}}) {
            type(login, R.id.edit_user, bureau[0]);
            type(login, R.id.edit_password, "Abc@1234");
            click(login, R.id.txt_login);
            waitForToast(bureau[1]);
        }
        // app.login clears SPUtils and restarts from the splash, so each of these logins starts
        // with no saved account.
        assertTrue(app.login("parent1", "Abc@1234") instanceof ChildrenHomeActivity);
        assertEquals("110101201409010012", SPUtils.getInstance().getString("identity_code"));
        assertEquals(1, SPUtils.getInstance().getInt("user_type"));
        assertTrue(app.login("teacher1", "Abc@1234") instanceof TeacherMainActivity);
        assertEquals(2, SPUtils.getInstance().getInt("user_type"));
        assertFalse(SPUtils.getInstance().getString("school_logo").isEmpty());
    }

    @Test
    public void loginScreenLinks() {
        Activity login = app.start();
        EditText password = login.findViewById(R.id.edit_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // img_password toggles between the masked and plain transformation: two clicks return to
        // masked.
        click(login, R.id.img_password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.img_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login, R.id.txt_forget_password);
        assertTrue(next(login) instanceof ResetPassWordActivity);
        // The agreement label holds a ClickableSpan. Calling its onClick directly does what
        // tapping the linked words would do.
        TextView agreement = login.findViewById(R.id.is_selected_btn);
        android.text.Spanned text = (android.text.Spanned) agreement.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(agreement);
        // The reset-password intent was already taken by the previous next(login), so this one is
        // the agreement page.
        Activity html = next(login);
        assertTrue(html instanceof HtmlActivity);
        // The type extra must be 1 for the agreement; 0 is only the fallback when the extra is
        // absent.
        assertEquals(1, html.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        Activity home = app.login("teacher1", "Abc@1234");
        // Replaces the session after login so the next request carries an unknown one. Switching
        // to tab 3 makes that request, which is expected to clear userName, finish home and open
        // login.
        OkHttpUtils.cookie = "JSESSIONID=expired";
        TeacherMainActivity main = (TeacherMainActivity) home;
        main.mTabhost.setCurrentTab(3);
        idle();
        assertTrue(next(home) instanceof LoginActivity);
        assertEquals("", SPUtils.getInstance().getString("userName"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSessionIsTakenFromWhicheverSetCookieHoldsIt() throws Exception {
        // A second server on a free port (0) sends two Set-Cookie headers, the session one first.
        // The check at the end expects only the JSESSIONID name=value pair, without its Path
        // attribute, to be kept.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "lang=zh; Path=/");
            byte[] body = "{\"success\":false,\"message\":\"用户名或密码错误\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        Activity login = app.start();
        // Set after app.start() so the splash still talked to the regular server, and only the
        // login goes here.
        System.setProperty("server", "http://127.0.0.1:" + other.getAddress().getPort() + "/interface");
        type(login, R.id.edit_user, "parent1");
        type(login, R.id.edit_password, "Abc@1234");
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        waitForToast("用户名或密码错误");
        // stop(0) closes the extra server at once, before the cookie check.
        other.stop(0);
        assertEquals("JSESSIONID=s1", OkHttpUtils.cookie);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity login = app.start();
        // The first back press shows the toast. After 3 s of idle time the next press counts as a
        // new first press, and only the third, right after it, finishes the screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
