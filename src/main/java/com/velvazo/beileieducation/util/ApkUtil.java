package com.velvazo.beileieducation.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {
    /**
     * The installed versionCode, or 0 if the package cannot be found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // 0 is also what a not-found package gives, so callers can't tell the two apart.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
