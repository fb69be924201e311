package com.velvazo.beileieducation;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabActivity and TabHost (tabs get no content); with these shadows (@Config(shadows = ...))
 * the framework's own code runs, so each tab starts its activity through the LocalActivityManager.
 */
public class RealTabs {
    @Implements(ActivityGroup.class)
    public static class Group extends ShadowActivity {
    }

    @Implements(TabActivity.class)
    public static class Tabs extends Group {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }

    /** Activity launch on API 35 asks the package manager about the SDK sandbox, which Robolectric can't answer. */
    @Implements(className = "com.android.sdksandbox.flags.Flags")
    public static class SandboxFlags {
        @Implementation
        protected static boolean sandboxActivitySdkBasedContext() {
            return false;
        }
    }
}
