/*
 * Drives the app from its splash through each screen it opens on its own, then prints the class
 * name and every visible text of the screen where it stops. The AppDriver rule starts the server
 * before run and stops it afterwards, so a screen that opens its follower later than the polling
 * window is reported as the last one.
 */
package com.velvazo.beileieducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app (README's start command): the splash, then each screen it opens until one waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void run() throws Exception {
        Activity screen = app.start();
        // The loop ends when waitForNext returns null, meaning the current screen started nothing
        // within its window.
        for (Intent next; (next = waitForNext(screen)) != null; ) {
            screen = AppDriver.open(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    private static Intent waitForNext(Activity screen) throws InterruptedException {
        // 50 rounds of idle plus a 20 ms sleep give each screen about a second, plus the time the
        // idles take.
        for (int i = 0; i < 50; i++) {
            AppDriver.idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
