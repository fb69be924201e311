/*
 * Scans the processes the activity manager lists as running and matches on exact process name. A
 * package's extra processes, whose names carry a colon suffix, do not count.
 */
package com.velvazo.beileieducation.util;

import android.app.ActivityManager;
import android.content.Context;

public class SystemUtils {
    /**
     * True if a process of the given package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
