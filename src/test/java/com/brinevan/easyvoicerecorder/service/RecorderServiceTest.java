/*
 * Records from a tone microphone and checks the saved files, the recorder's state, its
 * notification and what the activity shows. Each test starts recording either by taps on the
 * Record page or by intents from outside: widget actions, launcher shortcuts or notification
 * actions. After each step it waits on the device clock before it reads RecorderService.instance.
 * Results are read from the recordings folder, from file durations and from the staged file in the
 * account store, which is set while recording runs and cleared once it ends. tearDown ends the
 * process after every test.
 */
package com.brinevan.easyvoicerecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.brinevan.easyvoicerecorder.HostDevice;
import com.brinevan.easyvoicerecorder.HostMicrophone;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.settings.FileFormatSettingsFragment;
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

import unnamed.AppPreferences;
import unnamed.EncoderType;
import unnamed.GoogleApplication;
import unnamed.RecorderHelpers;
import unnamed.RecorderState;
import unnamed.RecordingPrefs;

/** Recording from the Record page and from outside it: record, pause / resume, stop and cancel. */
@RunWith(RobolectricTestRunner.class)
public class RecorderServiceTest {
    private Application app;
    private HostDevice device;
    private AppPreferences preferences;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The tone microphone must be in place before HostDevice and the app start recording.
        HostMicrophone.installTone();
        device = new HostDevice(app);
        preferences = ((GoogleApplication) app).serviceLocator.preferences;
    }

    @After
    public void tearDown() {
        device.endProcess();
    }

    private void openRecordPage() throws Exception {
        device.launchApp();
        device.tap("button2"); // closes the first launch's "What's new"
    }

    private File folder() {
        return device.recordingsFolder();
    }

    private List<String> recordings() {
        final String[] names = folder().list();
        // When the folder doesn't exist, list returns null and this gives an empty list; the
        // result is always a mutable copy.
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    private long lengthMs(String name) {
        return RecorderHelpers.getAudioDurationMillis(app, Uri.fromFile(new File(folder(), name)));
    }

    private String notificationTitle() {
        // The recorder's notification is posted with id 1.
        final Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        // Gives null when no notification with that id is posted.
        return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void recordPauseResumeAndDoneSaveOneFileOfTheRecordedLength() throws Exception {
        openRecordPage();
        // Types "Interview" into the next file name field, so the recording is saved under that
        // name.
        device.tap("text:next_recording_editable_file_name=Interview");
        // The wall clock starts just before recording, so it also includes the paused second.
        final long wallStart = System.nanoTime();
        device.tap("record_pause_button");
        device.waitSeconds(1);
        final RecorderService service = RecorderService.instance;
        assertEquals(RecorderState.RECORDING, service.getRecorderState());
        assertEquals(app.getString(R.string.recordingNotificationTitle), notificationTitle());
        final RecordingPrefs.StagedFile staged = ((GoogleApplication) app).serviceLocator.accountStore.getStagedFile();
        assertNotNull(staged);

        device.tap("record_pause_button");
        device.waitSeconds(1);
        assertEquals(RecorderState.PAUSED, service.getRecorderState());
        assertEquals(app.getString(R.string.recordingPausedNotificationTitle), notificationTitle());

        device.tap("record_pause_button");
        device.waitSeconds(1);
        // getElapsedTime is read in nanoseconds and turned into milliseconds, before Done stops
        // the recorder.
        final long recordedMs = service.getElapsedTime() / 1_000_000L;
        device.tap("done_button");
        device.waitSeconds(0.5);
        final long wallMs = (System.nanoTime() - wallStart) / 1_000_000L;

        assertEquals(RecorderState.STOPPED, service.getRecorderState());
        assertEquals(Arrays.asList("Interview.mp4"), recordings());
        final long savedMs = lengthMs("Interview.mp4");
        // The saved duration must match the recorder's own elapsed time within 400 ms.
        assertTrue("saved " + savedMs + " ms, recorded " + recordedMs + " ms", Math.abs(savedMs - recordedMs) < 400);
        // About 1 s recorded, 1 s paused and 1 s recorded gives a file of about 2000 ms in roughly
        // 3500 ms of wall time; the file must be more than 900 ms shorter than the wall time, so
        // the pause is left out of the file.
        assertTrue("the pause is not in the file: " + savedMs + " of " + wallMs + " ms", savedMs < wallMs - 900);
        // Finishing clears the staged file.
        assertNull(((GoogleApplication) app).serviceLocator.accountStore.getStagedFile());
        assertEquals(View.VISIBLE, device.view("finished_recording_card").getVisibility());
        assertEquals("Interview.mp4", ((android.widget.TextView) device.view("finished_recording_name")).getText().toString());
        boolean playMostRecent = false;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            // The "play most recent" dynamic shortcut must point at the new file through its
            // EXTRA_URI_STRING extra.
            playMostRecent |= shortcut.getId().equals("play_most_recent_shortcut")
                    && shortcut.getIntent().getStringExtra("EXTRA_URI_STRING").endsWith("Interview.mp4");
        }
        assertTrue(playMostRecent);
    }

    @Test
    public void cancelSendsTheRecordingToRecentlyDeleted() throws Exception {
        openRecordPage();
        device.tap("record_pause_button");
        device.waitSeconds(1);
        device.tap("cancel_button");
        device.tap("button1"); // "Discard"
        device.waitSeconds(0.5);

        assertEquals(RecorderState.STOPPED, RecorderService.instance.getRecorderState());
        final List<String> files = recordings();
        assertEquals(1, files.size());
        // A cancelled recording stays in the folder under a hidden recently-deleted name that
        // wraps the original "Recording 1.mp4".
        assertTrue(files.get(0), files.get(0).startsWith(".evr_recently_deleted_(") && files.get(0).endsWith(")Recording 1.mp4"));
        assertNull(((GoogleApplication) app).serviceLocator.accountStore.getStagedFile());
    }

    @Test
    public void widgetAndShortcutActionsRecordWithoutTheRecordPage() throws Exception {
        preferences.setEncoder(EncoderType.WAVE);
        // Widget actions reach the service without any activity being open.
        RecorderService.dispatchWidgetAction(app, RecorderService.getStartRecordAction(app));
        device.waitSeconds(1);
        final RecorderService service = RecorderService.instance;
        assertEquals(RecorderState.RECORDING, service.getRecorderState());

        RecorderService.dispatchWidgetAction(app, RecorderService.getPauseRecordAction(app));
        device.waitSeconds(0.5);
        assertEquals(RecorderState.PAUSED, service.getRecorderState());
        RecorderService.dispatchWidgetAction(app, RecorderService.getToggleRecordAction(app));
        device.waitSeconds(0.5);
        assertEquals(RecorderState.RECORDING, service.getRecorderState());

        RecorderService.dispatchWidgetAction(app, RecorderService.getStopRecordAction(app));
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, service.getRecorderState());
        // With no name typed, the first file is "Recording 1", in the chosen WAVE format.
        assertEquals(Arrays.asList("Recording 1.wav"), recordings());
        assertTrue(lengthMs("Recording 1.wav") > 1000);

        // The "record" and "stop recording" launcher shortcuts go through the main activity.
        final String page = app.getPackageName() + ".ACTION_LAUNCH_TO_RECORDING_PAGE_AND_";
        device.launch(new Intent(app, EasyVoiceRecorderActivity.class).setAction(page + "START_RECORDING"));
        device.waitSeconds(0.5);
        assertEquals(RecorderState.RECORDING, service.getRecorderState());
        device.launch(new Intent(app, EasyVoiceRecorderActivity.class).setAction(page + "STOP_RECORDING"));
        // Checked with no wait, so the stop must happen during the launch itself.
        assertEquals(RecorderState.STOPPED, service.getRecorderState());
        assertEquals(Arrays.asList("Recording 1.wav", "Recording 2.wav"), recordings());
    }

    @Test
    public void amrRecordsThroughMediaRecorderAndProFormatsStayLockedWithoutPro() throws Exception {
        // The view model is built directly, without opening the settings screen.
        final FileFormatSettingsFragment.FileFormatViewModel formats = new FileFormatSettingsFragment.FileFormatViewModel(app);
        formats.selectEncoder(EncoderType.MP3);
        formats.selectEncoder(EncoderType.AAC_AAC);
        // Neither pro format is accepted without pro, and the encoder stays AAC_MP4.
        assertEquals(EncoderType.AAC_MP4, preferences.getEncoder());

        preferences.setEncoder(EncoderType.AMR);
        openRecordPage();
        // Twice in one process, each long enough to pass the recorder's rule that 4 KB or less is no recorded data.
        for (String name : new String[] {"Recording 1.amr", "Recording 2.amr"}) {
            device.tap("record_pause_button");
            device.waitSeconds(3);
            assertFalse("MediaRecorder can't pause", RecorderService.instance.canPause());
            device.tap("done_button");
            device.waitSeconds(0.5);
            assertTrue(recordings().contains(name));
            // A 3 s wait plus the taps gives about 3200 ms, within 400 ms.
            assertTrue(Math.abs(lengthMs(name) - 3200) < 400);
        }
    }

    private Notification recorderNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * Keeps the titles in the notification's action order.
     */
    private static List<String> actionTitles(Notification notification) {
        final List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification.actions) {
            titles.add(action.title.toString());
        }
        return titles;
    }

    @Test
    public void theRecordingNotificationsActionsPauseResumeAndStop() throws Exception {
        openRecordPage();
        device.tap("record_pause_button");
        device.waitSeconds(1);
        final RecorderService service = RecorderService.instance;
        // Cancel, pause and stop sit at indexes 0, 1 and 2, which the sends below rely on.
        assertEquals(Arrays.asList(app.getString(R.string.cancel_recording), app.getString(R.string.pauseRecording),
                app.getString(R.string.stopRecording)), actionTitles(recorderNotification()));

        // Sends the pause action's PendingIntent as a tap on the notification would.
        recorderNotification().actions[1].actionIntent.send();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.PAUSED, service.getRecorderState());
        // While paused, the middle action becomes resume.
        assertEquals(app.getString(R.string.resumeRecordingNotificationAction), actionTitles(recorderNotification()).get(1));
        recorderNotification().actions[1].actionIntent.send();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.RECORDING, service.getRecorderState());

        // Cancel only opens the Record page, where the user confirms.
        recorderNotification().actions[0].actionIntent.send();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.RECORDING, service.getRecorderState());
        // Page 0 is the Record page.
        assertEquals(0, ((EasyVoiceRecorderActivity) device.top()).pager.getCurrentItem());

        recorderNotification().actions[2].actionIntent.send();
        device.waitSeconds(0.5);
        assertEquals(RecorderState.STOPPED, service.getRecorderState());
        // Stopping from the notification saves the file under the default name in the default MP4
        // format.
        assertEquals(Arrays.asList("Recording 1.mp4"), recordings());
    }

    @Test
    public void appendingToTheFinishedRecordingIsOfferedOnlyWithPro() throws Exception {
        preferences.setEncoder(EncoderType.WAVE);
        openRecordPage();
        device.tap("record_pause_button");
        device.waitSeconds(0.5);
        device.tap("done_button");
        device.waitSeconds(0.3);
        device.tap("finished_recording_overflow_menu_button");
        final String menu = device.screen();
        // Without pro, the finished recording's menu has no resume entry but does have rename.
        assertFalse(menu, menu.contains(app.getString(R.string.resume)));
        assertTrue(menu, menu.contains(app.getString(R.string.rename)));
    }

    @Test
    public void aRecordingThatNeverStoppedIsReportedAndRecoveredWhenTheAppStartsAgain() throws Exception {
        openRecordPage();
        device.tap("record_pause_button");
        device.waitSeconds(1.5);
        // The AAC copy that the recorder keeps in the recovery folder while it records.
        final File recoveryFolder = RecorderHelpers.getRecoveryDirectory(app, false);
        // The expected name is taken before the restart, because recovery empties this folder:
        // "X.aac" becomes "X_recovered.m4a".
        final String recovered = recoveryFolder.listFiles()[0].getName().replace(".aac", "_recovered.m4a");
        device.tap("restart"); // the process is killed mid-recording, then the app is launched again
        device.waitSeconds(1);

        assertNull(((GoogleApplication) app).serviceLocator.accountStore.getStagedFile());
        // After recovery the folder is empty and the file is in the recordings folder.
        assertEquals(0, recoveryFolder.listFiles().length);
        assertTrue(recordings().contains(recovered));
        // About 1.5 s was recorded before the kill, within 500 ms.
        assertTrue(Math.abs(lengthMs(recovered) - 1500) < 500);
        assertTrue(device.screen().contains(recovered));
        // The user is told about the unfinished file in an intent the app sends.
        assertTrue(device.sent().contains(app.getString(R.string.unfinishedFilesDetectedTitle)));
    }
}
