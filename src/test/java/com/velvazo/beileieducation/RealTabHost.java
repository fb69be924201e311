package com.velvazo.beileieducation;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow fakes the widget (indicators outside the TabWidget, no selected tab, taps
 * ignored). These empty shadows, given in @Config(shadows), let the framework's TabHost run as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
