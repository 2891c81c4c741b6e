/*
 * Launches the app's launcher activity with the playback-page action and checks that the main
 * screen's record button and list are there, that the pager starts on page 1, and that a broadcast
 * of the switch-to-recording action moves it to page 0.
 */
package com.brinevan.easyvoicerecorder.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostServices;
import com.jimurecord.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RecorderHelpers;

@RunWith(RobolectricTestRunner.class)
public class EasyVoiceRecorderActivityTest {
    @Test
    public void playbackPageActionOpensTheListenPageAndABroadcastSwitchesBack() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        HostServices.install(app);
        // The launcher intent for this package is reused with only its action replaced, so the
        // activity starts with the action that it builds itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .setAction(EasyVoiceRecorderActivity.getPlaybackPageAction(app));
        try (ActivityScenario<EasyVoiceRecorderActivity> scenario = ActivityScenario.launch(launch)) {
            // Idling the main looper runs the work posted during the launch, so the views and the
            // pager position are in place before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            scenario.onActivity(activity -> {
                assertNotNull(activity.findViewById(R.id.record_pause_button));
                assertNotNull(activity.findViewById(R.id.recycler_view));
                assertEquals(1, activity.pager.getCurrentItem());

                RecorderHelpers.broadcastAction(activity, "BROADCAST_SWITCH_TO_RECORDING_TAB");
                // The looper is idled again so that anything the broadcast posted has run before
                // the pager is checked.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(0, activity.pager.getCurrentItem());
            });
        }
    }
}
