package com.brinevan.easyvoicerecorder;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * An activity's recreate (a theme or night mode change, say) is left to the device's activity stack
 * (HostDevice), which recreates the visible activity at once and one under it when it comes back, as Android
 * does; Robolectric's own recreate would bring each activity to the front at once.
 */
@Implements(Activity.class)
public class HostActivity extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Override
    @Implementation
    protected void recreate() {
        HostDevice.recreating.add(activity);
    }
}
