/*
 * Drives recording from outside the app's screens under Robolectric: a home-screen widget button,
 * launcher shortcuts made by the shortcut chooser, and plug-in FIRE_SETTING broadcasts. Each test
 * starts recording, checks that the service reports RECORDING, stops it, then checks for STOPPED
 * and a single "Recording 1.mp4" in the recordings folder. setUp installs the tone microphone and
 * builds a HostDevice before each test, and tearDown ends that device's process afterwards. The
 * waits after each action give the service time to change state before the test reads it.
 */
package com.brinevan.easyvoicerecorder.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.HostMicrophone;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.shortcut.ShortcutChooserActivity;
import com.brinevan.easyvoicerecorder.ui.plugin.PluginEditActivity;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.AndroidUtils;
import unnamed.RecorderState;

/** Recording from outside the app: widgets, launcher shortcuts, the automation plug-in. */
@RunWith(RobolectricTestRunner.class)
public class RecorderWidgetTest {
    private Application app;
    private HostDevice device;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        HostMicrophone.installTone();
        device = new HostDevice(app);
        // The shadow lets the test create widgets and read the views they render.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    @Test
    public void theRecordWidgetsButtonRecordsAndThenStops() throws Exception {
        // Hosts a 1x1 widget of the single-button provider. The short wait lets the first update
        // lay out the button before it is clicked.
        final int id = widgets.createWidget(RecorderWidgetProviderSingle.class, R.layout.widget_simple_1x1);
        device.waitSeconds(0.3);
        widgets.getViewFor(id).findViewById(R.id.button).performClick();
        device.waitSeconds(1);
        assertEquals(RecorderState.RECORDING, RecorderService.instance.getRecorderState());
        // The button's content description reads stopRecording while recording and record once
        // stopped, so these checks show that the widget follows the service state.
        assertEquals(app.getString(R.string.stopRecording), widgets.getViewFor(id).findViewById(R.id.button).getContentDescription());

        widgets.getViewFor(id).findViewById(R.id.button).performClick();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, RecorderService.instance.getRecorderState());
        final File folder = device.recordingsFolder();
        // With no typed name, the first recording is numbered 1 and saved as mp4.
        assertEquals(Arrays.asList("Recording 1.mp4"), Arrays.asList(folder.list()));
        assertEquals(app.getString(R.string.record), widgets.getViewFor(id).findViewById(R.id.button).getContentDescription());
    }

    /**
     * Names in the recordings folder. File.list returns null when the folder is missing or
     * unreadable, so null becomes an empty list and the assertions compare lists.
     */
    private List<String> recordings() {
        final String[] names = device.recordingsFolder().list();
        return names == null ? new ArrayList<>() : Arrays.asList(names);
    }

    @Test
    public void launcherShortcutsMadeByTheChooserStartAndStopRecording() throws Exception {
        final Intent[] shortcuts = new Intent[2];
        // Each pass launches a fresh chooser with ACTION_CREATE_SHORTCUT, taps one row and keeps
        // the result's EXTRA_SHORTCUT_INTENT, so shortcuts[0] starts recording and shortcuts[1]
        // stops it.
        final int[] rows = {3, 5}; // record, stop
        for (int i = 0; i < rows.length; i++) {
            final Activity chooser = device.launch(new Intent(Intent.ACTION_CREATE_SHORTCUT).setClass(app, ShortcutChooserActivity.class));
            device.tap("list_view:" + rows[i]);
            // The chooser answers the way a launcher expects: RESULT_OK and a result intent that
            // carries a shortcut name and the intent to launch.
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            final Intent result = shadowOf(chooser).getResultIntent();
            assertTrue(result.hasExtra(Intent.EXTRA_SHORTCUT_NAME));
            shortcuts[i] = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        }
        // Launching the saved intents stands in for tapping the shortcuts on the home screen.
        device.launch(shortcuts[0]);
        device.waitSeconds(1);
        assertEquals(RecorderState.RECORDING, RecorderService.instance.getRecorderState());
        device.launch(shortcuts[1]);
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, RecorderService.instance.getRecorderState());
        assertEquals(Arrays.asList("Recording 1.mp4"), recordings());
    }

    @Test
    public void thePlugInsFireSettingStartsAndStopsRecordingAndItsEditorNeedsPro() throws Exception {
        // The Locale-style FIRE_SETTING action, limited to this package by setPackage, reaches the
        // app's receiver. Its BUNDLE extra holds, under the app's plug-in key, the service action
        // to perform.
        final Intent start = new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING").setPackage(app.getPackageName());
        final Bundle startBundle = new Bundle();
        startBundle.putString(AndroidUtils.getPluginExtraKey(app), RecorderService.getStartRecordAction(app));
        app.sendBroadcast(start.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", startBundle));
        device.waitSeconds(1);
        assertEquals(RecorderState.RECORDING, RecorderService.instance.getRecorderState());

        final Bundle stopBundle = new Bundle();
        stopBundle.putString(AndroidUtils.getPluginExtraKey(app), RecorderService.getStopRecordAction(app));
        // Copies the start intent, and putExtra replaces the BUNDLE extra, so only the action
        // string inside the bundle changes.
        app.sendBroadcast(new Intent(start).putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", stopBundle));
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, RecorderService.instance.getRecorderState());
        assertEquals(Arrays.asList("Recording 1.mp4"), recordings());
        // The plug-in's edit screen is disabled in the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PluginEditActivity.class)));
    }
}
