package com.brinevan.easyvoicerecorder.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.HostMicrophone;
import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.GoogleApplication;
import unnamed.RecorderState;

/** The home-screen widgets (J21), placed and tapped as the launcher does. */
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
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    @Test
    public void theRecordWidgetsButtonRecordsAndThenStops() throws Exception {
        final int id = widgets.createWidget(RecorderWidgetProviderSingle.class, R.layout.widget_simple_1x1);
        device.waitSeconds(0.3);
        widgets.getViewFor(id).findViewById(R.id.button).performClick();
        device.waitSeconds(1);
        assertEquals(RecorderState.RECORDING, RecorderService.instance.getRecorderState());
        assertEquals(app.getString(R.string.stopRecording), widgets.getViewFor(id).findViewById(R.id.button).getContentDescription());

        widgets.getViewFor(id).findViewById(R.id.button).performClick();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, RecorderService.instance.getRecorderState());
        final File folder = new File(((GoogleApplication) app).serviceLocator.listStore.getSavedRecordingsFolder().getPath());
        assertEquals(Arrays.asList("Recording 1.mp4"), Arrays.asList(folder.list()));
        assertEquals(app.getString(R.string.record), widgets.getViewFor(id).findViewById(R.id.button).getContentDescription());
    }
}
