package com.velvazo.beileieducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.velvazo.beileieducation.Children.db.SearchDbHelper;
import com.velvazo.beileieducation.FirstScreen.FirstScreenActivity;
import com.velvazo.beileieducation.util.OkHttpUtils;
import com.velvazo.beileieducation.util.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/** Runs the app as a user would under Robolectric, against the school-server stand-in: shared by the launcher and the tests. */
public class AppDriver extends ExternalResource {
    /**
     * Each test gets its own server through this rule, so changes a test makes to its data do not
     * reach the next test.
     */
    public final SchoolServer server = new SchoolServer();

    @Override
    protected void before() throws Exception {
        // The app reads this property at request time: tests that rewrite it mid-test change where
        // the next request goes.
        System.setProperty("server", server.start());
        // The cookie is a static field, so it is cleared here and every test starts with no
        // session.
        OkHttpUtils.cookie = null;
    }

    @Override
    protected void after() {
        // Runs main-thread work still queued while the server still answers, so nothing posted by
        // the test lands on a stopped server.
        idle();
        server.stop();
        System.clearProperty("server");
        // the next test is a new process: no search-history helper left open on this one's database
        SearchDbHelper.ReSetDB();
    }

    public static void idle() {
        // Runs only tasks already due: the paused looper's clock does not move, so delayed posts
        // need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the network away until the returned Runnable gives it back. */
    public static Runnable offline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept to give back exactly the info that was active before, null included.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The shadow manager is captured, so calling this after the activity is gone still
        // restores the network.
        return () -> shadowOf(cm).setActiveNetworkInfo(online);
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because HTTP replies arrive on real
        // threads. Fifteen seconds at 20 ms a poll is about 750 tries.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            // Checked after idling, so a reply the main thread has just handled counts. A
            // condition already true returns without sleeping.
            if (condition.getAsBoolean()) return;
            // The deadline is tested after the condition, so the condition gets one last check
            // before the failure.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the activity starts another one, then creates, starts and resumes that one. */
    public static Activity next(Activity from) {
        // A one-slot array because the lambda cannot assign a local. getNextStartedActivity
        // removes the intent it returns, so it must be kept in the same call that tests it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    public static Activity open(Intent intent) {
        try {
            // The intent must name its component: the class is loaded from that name.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, resume and makes the window visible.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs what the new screen posted while it was being created.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher's start: the splash screen, its 3-second delay, and the screen it opens. */
    public Activity start() {
        Activity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // Advances the looper clock past the splash delay so its delayed start fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    /** From the app's start with no saved account: log in on the login screen and return the home screen it opens. */
    public Activity login(String account, String password) {
        // With no saved account the splash opens the login screen instead of logging in by itself.
        SPUtils.getInstance().clear();
        Activity login = start();
        type(login, R.id.edit_user, account);
        type(login, R.id.edit_password, password);
        // The agreement must be ticked first, or login stops at the agreement toast.
        click(login, R.id.is_selected_btn);
        click(login, R.id.txt_login);
        return next(login);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        // Only main-thread work is run. An HTTP answer to the click still needs waitFor.
        a.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // Only the latest toast is kept, so an earlier toast's text is lost once another shows.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with exactly this text. */
    public static void waitForToast(String text) {
        // The text is compared first, so it must not be null. A toast with the same text left from
        // an earlier step matches at once.
        waitFor(() -> text.equals(toast()));
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out. EditText is a TextView, so typed input is listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lays the screen out at a phone's size, so lists make their rows; returns its root view. */
    public static View laidOut(View root) {
        // Without a measure and layout a ListView has no height and creates no row views, so find
        // could not see row texts.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps the shown text: clicks the nearest clickable view holding it; false if none is shown. */
    public static boolean tap(Activity a, String text) {
        return tap(a.getWindow().getDecorView(), text);
    }

    public static boolean tap(View root, String text) {
        // The screen is laid out again before every search, so rows added since the last tap are
        // found.
        View v = find(laidOut(root), text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) return false;
        v.performClick();
        idle();
        return true;
    }

    /** The shown TextView with exactly this text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Whole-text match only. The first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Pulls the list in this TwinklingRefreshLayout, scrolled to its top, down (refresh) or, scrolled to its end, up (load more); waits till done. */
    public static void pull(Activity a, int refreshLayoutId, boolean down) {
        pull((ViewGroup) a.findViewById(refreshLayoutId), down);
    }

    public static void pull(ViewGroup layout, boolean down) {
        drag(layout, down);
        // Child 0 is the content the layout moves while pulling. Its offset returns to 0 only when
        // the refresh or load finishes, and a screen that keeps it open times out here.
        waitFor(() -> layout.getChildAt(0).getTranslationY() == 0);
    }

    /** The pull's gesture alone, for a screen that leaves its refresh open. */
    public static void drag(ViewGroup layout, boolean down) {
        if (layout.getChildAt(0) instanceof ListView) {
            ListView list = (ListView) layout.getChildAt(0);
            // Down needs the list at its top and up needs it at its end, or the layout does not
            // take the gesture.
            list.setSelection(down ? 0 : list.getCount() - 1);
            // Gives the scroll caused by the new selection time to settle before the touch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        long t = SystemClock.uptimeMillis();
        // The drag starts mid-height at x=10: ten moves of 40 px 10 ms apart, so 400 px in total,
        // with the release at t+120 where the last move ended.
        float y = layout.getHeight() / 2f, dy = down ? 40 : -40;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + i * dy, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, y + 10 * dy, 0));
        idle();
    }

    /** Taps row position (header rows count) of the ListView. */
    public static void clickRow(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        // The row view is built fresh from the adapter. Position and id use the list's own
        // counting, headers included.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Rows of the ListView, header rows left out. */
    public static int rows(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // Only headers are subtracted: footer rows, if the list has any, are still counted.
        return list.getCount() - list.getHeaderViewsCount();
    }

    /** The screen of a TabActivity's current tab (Robolectric's getParent() forgets the host: told again). */
    public static Activity tab(Activity host) {
        Activity child = ((TabActivity) host).getLocalActivityManager().getCurrentActivity();
        shadowOf(child).setParent(host);
        return child;
    }

    // Robolectric fakes TabHost, its specs and TabActivity.getTabHost; these let the framework's own run, so each
    // tab is a real child activity (robolectric.properties names them). Sandboxed-SDK activities don't exist here.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * Returning false for every intent sends each activity start down the ordinary path.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
