/*
 * Coordinates a recording service: it builds and owns the recorder, recording manager, Bluetooth
 * SCO manager and audio device monitor, registers for SCO broadcasts and preference changes at
 * construction, and reports back to the RecorderService passed as serviceCallbacks. getState
 * merges the recorder's live state with any start waiting on Bluetooth, and onStateChanged reacts
 * to each transition by resetting Bluetooth, silencing or restoring the device and refreshing
 * notifications. Each saved file is either consumed by a matching queued cancel or queued for
 * export and set as the play-most-recent launcher shortcut. The casts throughout require
 * serviceCallbacks to be a RecorderService instance.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.jimurecord.phoenix.R;

import java.util.Collections;
import java.util.Objects;

public class RecordingController implements BluetoothScoManager.Host,
        AudioDeviceMonitor.Listener,
        RecorderManager.RecorderCallbacks,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final ExportQueue fileStore;
    public final DeviceInfo sessionStore;
    public final RecordingPrefs recorderParams;
    public final AppPreferences settings;
    public final RecorderManager recorder;
    public final RecordingManager recordingManager;
    public final DeviceSupport notificationHelper;
    public final BluetoothScoManager bluetoothScoManager;
    public final AudioDeviceMonitor audioDeviceMonitor;
    /**
     * Listens for SCO audio state broadcasts; the constructor registers it with a filter for that
     * single action.
     */
    public final BroadcastReceiver bluetoothReceiver = new BluetoothScoReceiver();
    public final RecordingControllerListener serviceCallbacks;
    /**
     * Bound to the main looper whatever thread constructs the controller, so posted work always
     * runs there.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RecordingController(Context context,
                               ExportQueue fileStore,
                               DeviceInfo sessionStore,
                               RecordingPrefs recorderParams,
                               FileDatabase fileDatabase,
                               UriProgressTracker progressTracker,
                               StorageFolderManager recorderSettings,
                               NotificationHelper toastHelper,
                               ExportWorker scanSource,
                               AppPreferences settings,
                               RecentlyDeletedManager recentlyDeletedManager,
                               DynamicShortcutManager shortcutManager,
                               RecordingControllerListener serviceCallbacks) {
        this.context = context;
        this.fileStore = fileStore;
        this.sessionStore = sessionStore;
        this.recorderParams = recorderParams;
        this.settings = settings;
        this.serviceCallbacks = serviceCallbacks;
        // The collaborators created here get this controller while it is still being constructed;
        // fields assigned later, such as recorder, are still null at that moment.
        this.bluetoothScoManager = new BluetoothScoManager(context, settings, this);
        this.audioDeviceMonitor = new AudioDeviceMonitor(context, this);
        this.notificationHelper = new DeviceSupport(context);
        this.recordingManager = new RecordingManager(
                context,
                fileDatabase,
                progressTracker,
                toastHelper,
                scanSource,
                recentlyDeletedManager,
                shortcutManager
        );
        this.recorder = new RecorderManager(
                context,
                sessionStore,
                recorderParams,
                fileDatabase,
                recorderSettings,
                settings,
                this
        );

        // Registration comes after every final field is assigned, so the receiver and the
        // preference listener only ever run against a fully built controller.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        context.registerReceiver(bluetoothReceiver, filter);

        settings.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Puts the service in the foreground under notification id 1, with a notification on the
     * "recorder_service" channel showing the recording-stopped title.
     */
    public void showStoppedNotification() {
        final RecorderService service = (RecorderService) serviceCallbacks;
        final NotificationHelper2 notificationFactory = service.notifications.builder;
        final NotificationCompat.Builder builder = notificationFactory.createNotificationBuilder("recorder_service");
        builder.setSmallIcon(R.drawable.stat_notify_rec_24dp);
        builder.setContentTitle(notificationFactory.context.getString(R.string.recordingStoppedNotificationTitle));
        service.startForeground(1, builder.build());
    }

    /**
     * Shows at most one permission snackbar, chosen by which of storage access for backingUri and
     * record permission are missing; with both granted nothing is shown. Example: storage granted
     * but record denied selects permissionSnackbarForRecording.
     */
    public void checkPermissions(@Nullable final Uri backingUri) {
        final RecorderService service = (RecorderService) serviceCallbacks;
        final NotificationHelper toastHelper = service.messages;
        final boolean hasStoragePermission = PermissionUtils.hasStoragePermission(service, backingUri);
        final boolean hasRecordPermission = PermissionUtils.hasRecordPermission(service);
        if (!hasStoragePermission && !hasRecordPermission) {
            PermissionUtils.showPermissionSnackbar(service, toastHelper,
                    R.string.permissionSnackbarForStorageAndRecording);
        } else if (!hasRecordPermission) {
            PermissionUtils.showPermissionSnackbar(service, toastHelper, R.string.permissionSnackbarForRecording);
        } else if (!hasStoragePermission) {
            PermissionUtils.showPermissionSnackbar(service, toastHelper,
                    R.string.permissionSnackbarForStorageRecording);
        }
    }

    /**
     * Pauses only from RECORDING; WAITING_FOR_BLUETOOTH, PAUSED and STOPPED requests are logged
     * and dropped. The pause runs on the recorder's background executor, so the state changes
     * after this returns.
     */
    public void pause() {
        if (getState() != RecorderState.RECORDING) {
            Logger2.logDebug("Ignoring pause request -- we're not recording");
            return;
        }
        recorder.backgroundExecutor.execute(new PauseRecordingTask(recorder));
    }

    /**
     * Returns the title of the recorder's last file whatever the current state, or null when there
     * is no last file.
     */
    @Nullable
    public String getCurrentTitle() {
        final RecordingFile currentFileIfStopped = recorder.getLastFile();
        return currentFileIfStopped != null ? currentFileIfStopped.title : null;
    }

    /**
     * Like getCurrentTitle but null unless getState reports STOPPED, which also rules out a start
     * still waiting on Bluetooth.
     */
    @Nullable
    public String getTitleIfStopped() {
        if (getState() == RecorderState.STOPPED) {
            final RecordingFile currentFileIfStopped = recorder.getLastFile();
            return currentFileIfStopped != null ? currentFileIfStopped.title : null;
        } else {
            return null;
        }
    }

    /**
     * Called with the saved file's URI and title; unless a matching queued cancel consumes the
     * file, it is queued for export, set as the play-most-recent shortcut target and, if the
     * preference asks for it, announced with a reminder notification.
     */
    public void onFileSaved(@NonNull final Uri fileSaved, @NonNull final String title) {
        // Is there a queued-up cancel request for this file? If so, let's cancel the recording immediately.
        if (tryCancelPendingRecording(fileSaved)) {
            return;
        }

        ((CacheSource) fileStore).enqueueExport(fileSaved);
        final RecorderService service = (RecorderService) serviceCallbacks;
        final DynamicShortcutManager shortcutManager = service.shortcuts;
        // Points the "play most recent" launcher shortcut at the saved file.
        if (Build.VERSION.SDK_INT >= 25) {
            // Dynamic shortcuts need API 25; any failure while building or publishing the
            // shortcut, including a missing ShortcutManager, is logged and does not stop the
            // reminder step below.
            try {
                final ShortcutManager systemService = shortcutManager.context.getSystemService(ShortcutManager.class);
                Objects.requireNonNull(systemService);
                final ShortcutInfo.Builder builder =
                        new ShortcutInfo.Builder(shortcutManager.context, "play_most_recent_shortcut");
                builder.setIcon(Icon.createWithResource(shortcutManager.context,
                        R.drawable.ic_shortcut_play_most_recent_48dp));
                builder.setShortLabel(shortcutManager.context.getString(R.string.playMostRecent));
                builder.setRank(1);
                final Intent intent = new Intent(shortcutManager.context, EasyVoiceRecorderActivity.class);
                intent.setAction(AppUtils.getActionPrefix(shortcutManager.context)
                        + "ACTION_LAUNCH_TO_PLAYBACK_PAGE_AND_PLAY_FILE_FROM_SHORTCUT");
                // The URI travels as a string extra under EXTRA_URI_STRING, next to an action
                // built from the app's action prefix.
                intent.putExtra("EXTRA_URI_STRING", fileSaved.toString());
                intent.setPackage(shortcutManager.context.getPackageName());
                builder.setIntent(intent);
                // Publishing under the same shortcut id replaces the earlier play_most_recent
                // shortcut, so each save repoints it to the newest file.
                systemService.addDynamicShortcuts(Collections.singletonList(builder.build()));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        if (service.preferences.shouldPostReminderNotification()) {
            service.notifications.showReminderNotification(fileSaved, title);
        }
    }

    /**
     * A start waiting for Bluetooth SCO, meaning pendingStart is set, overrides the recorder's own
     * state; otherwise every ordinal beyond the first two falls to STOPPED. The recorder's live
     * value must be non-null or requireNonNull throws.
     */
    public RecorderState getState() {
        final RecorderState recorderState = recorder.stateLiveData.getValue();
        Objects.requireNonNull(recorderState);
        if (bluetoothScoManager.pendingStart != null) {
            return RecorderState.WAITING_FOR_BLUETOOTH;
        } else {
            // Ordinal 0 is recording, 1 is paused.
            switch (recorderState.ordinal()) {
                case 0:
                    return RecorderState.RECORDING;
                case 1:
                    return RecorderState.PAUSED;
                default:
                    return RecorderState.STOPPED;
            }
        }
    }

    /**
     * See if there's a queued-up cancel request for the given 'fileSaved' URI. If so, the recording is cancelled
     * immediately.
     *
     * @return true if the cancellation request was handled, false otherwise.
     */
    private boolean tryCancelPendingRecording(@NonNull final Uri fileSaved) {
        final RecordingManager recordingManager = this.recordingManager;
        final RecordingManager.CancelRequest pendingCancel = recordingManager.pendingCancel;
        boolean handled = false;
        if (pendingCancel != null) {
            if (pendingCancel == null) {
                Logger2.logInfo("There is no queued cancellation request.");
            } else if (!pendingCancel.fileUri.equals(fileSaved)) {
                // A request for a different URI is only logged and stays queued; only a matching
                // URI clears and runs it.
                Logger2.logInfo("Files don't match; dropping cancel recording request.");
            } else {
                // The values are copied out before pendingCancel is cleared; clearing it means a
                // later save cannot match the same request again.
                final Uri fileUri = pendingCancel.fileUri;
                final Uri destinationUri = pendingCancel.destinationUri;
                final String fileName = pendingCancel.fileName;
                final long recordingTime = pendingCancel.recordingTime;
                final boolean shouldNotify = pendingCancel.shouldNotify;
                recordingManager.pendingCancel = null;
                // The cancel runs on recordingManager's executor, so this returns true before the
                // cancellation has finished.
                recordingManager.executor.execute(new CancelRecordingTask(recordingManager, recordingTime, fileUri,
                        shouldNotify, destinationUri, fileName));
                handled = true;
            }
        }
        return handled;
    }

    /**
     * PAUSED and STOPPED both reset Bluetooth SCO and restore the device; RECORDING silences the
     * device only when the silence-during-calls setting is on, and other states such as
     * WAITING_FOR_BLUETOOTH change neither. In every case the service's notification and shortcuts
     * are refreshed at the end.
     */
    public final void onStateChanged(@NonNull final RecorderState state) {
        switch (state) {
            case PAUSED:
            case STOPPED:
                bluetoothScoManager.reset();
                notificationHelper.restoreDevice();
                break;
            case RECORDING:
                if (settings.shouldSilenceDeviceDuringCalls()) {
                    notificationHelper.silenceDevice();
                }
                break;
        }
        if (state == RecorderState.STOPPED) {
            // Only STOPPED clears the start time to -1; PAUSED keeps it.
            recordingManager.lastRecordingStartTime = -1L;
        }
        ((RecorderService) serviceCallbacks).updateNotificationAndShortcuts();
    }

    /**
     * The key is captured in a PreferenceChangedRunnable for later processing; the listener itself
     * does no work on the reporting thread.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Handled on the main thread.
        handler.post(new PreferenceChangedRunnable(this, key));
    }

    /**
     * Marker interface with no methods; the controller casts it to RecorderService wherever it
     * needs the service.
     */
    public interface RecordingControllerListener {
    }

    /**
     * Reacts only to SCO state broadcasts while Bluetooth input is selected. CONNECTED starts a
     * pending recording after 500 ms or tears SCO down when none is pending; DISCONNECTED falls
     * back to the regular mic for a pending start and warns if recording was already under way.
     * Every broadcast that passes the filter, connecting included, ends with onStateChanged.
     */
    public class BluetoothScoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                    && settings.isBluetoothInput()) {
                // -1 is the default when an extra is missing, which describeScoState logs as
                // unknown.
                final int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                final int previousState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);
                Logger2.logDebug("Bluetooth state updated: Previous state: " + describeScoState(previousState)
                        + ", current state: " + describeScoState(state));
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    final BluetoothScoManager scoManager = bluetoothScoManager;
                    Logger2.logInfo("Bluetooth is connected");
                    scoManager.scoActive = true;
                    // timeoutTask is removed on connect so it cannot run after the connection has
                    // arrived.
                    scoManager.handler.removeCallbacks(scoManager.timeoutTask);
                    if (scoManager.settings.isBluetoothInput()) {
                        if (scoManager.pendingStart != null) {
                            scoManager.handler.postDelayed(new StartPendingRecordingRunnable(scoManager), 500L);
                        } else {
                            Logger2.logInfo("Bluetooth is connected, but now we're stopping it because we weren't expecting to start recording over Bluetooth.");
                            scoManager.reset();
                        }
                    } else {
                        Logger2.logInfo("Bluetooth is connected, but the app isn't configured to record over Bluetooth.");
                    }
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    final BluetoothScoManager scoManager = bluetoothScoManager;
                    Logger2.logInfo("Bluetooth is disconnected.");
                    if (scoManager.pendingStart != null) {
                        scoManager.handler.removeCallbacks(scoManager.timeoutTask);
                        Logger2.logInfo("We were expecting to record over Bluetooth but we were disconnected, so we'll record over the regular mic.");
                        // The pending recording starts at once on the regular mic before SCO is
                        // stopped; exceptions from stopBluetoothSco are swallowed.
                        scoManager.pendingStart.start();
                        Logger2.logInfo("Stopping Bluetooth SCO");
                        try {
                            scoManager.audioManager.stopBluetoothSco();
                        } catch (Exception e) {
                            // Ignored.
                        }
                        // Example: with elapsedRealtime at 10000, a fallback sets retryAt to
                        // 13000, while a disconnect with nothing pending sets it to 10000.
                        scoManager.retryAt = SystemClock.elapsedRealtime() + 3000L;
                    } else {
                        scoManager.retryAt = SystemClock.elapsedRealtime();
                    }
                    // SCO state is cleared on every disconnect, so getState no longer reports
                    // WAITING_FOR_BLUETOOTH from here on.
                    scoManager.scoActive = false;
                    scoManager.pendingStart = null;
                    scoManager.handler.removeCallbacks(scoManager.timeoutTask);
                    if (getState() == RecorderState.RECORDING) {
                        Logger2.logInfo("Bluetooth was disconnected while recording");
                        final RecorderService messenger = (RecorderService) serviceCallbacks;
                        // The warning goes to an in-app message when one can be shown, otherwise
                        // to a silent low-priority notification with id 30 on the
                        // "important_messages" channel that opens the main screen.
                        if (messenger.messages.canShowMessage()) {
                            messenger.messages.showMessage(messenger.getString(R.string.bluetoothMicrophoneNotDetected, messenger.getString(R.string.input_virt_bluetooth)));
                        } else {
                            final NotificationController notifications = messenger.notifications;
                            final NotificationManager notificationManager = notifications.notificationManager;
                            final NotificationHelper2 notificationFactory = notifications.builder;
                            final NotificationCompat.Builder builder =
                                    notificationFactory.createSilentNotification("important_messages");
                            builder.setSmallIcon(R.drawable.stat_notify_app_24dp);
                            final Context titleContext = notificationFactory.context;
                            builder.setContentTitle(titleContext.getString(R.string.bluetoothMicrophoneNotDetected,
                                    titleContext.getString(R.string.input_virt_bluetooth)));
                            final Context textContext = notificationFactory.context;
                            builder.setContentText(textContext.getString(R.string.bluetoothUserShouldCheckSettings,
                                    textContext.getString(R.string.input_virt_bluetooth)));
                            builder.setContentIntent(AndroidUtils.createMainIntent(notificationFactory.context));
                            builder.setCategory("status");
                            builder.setPriority(-1);
                            notificationManager.notify(30, builder.build());
                        }
                    }
                }
                onStateChanged(getState());
            }
        }

        /**
         * Turns an SCO state code into a log label; any code other than connected, disconnected or
         * connecting, including the -1 default, becomes "(unknown state)".
         */
        public final String describeScoState(final int state) {
            switch (state) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    return "connected";
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    return "disconnected";
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    return "connecting";
                default:
                    return "(unknown state)";
            }
        }
    }

    /**
     * Start callback for recording to a file path; start hands startRecording(path) to the
     * recorder's background executor and returns before recording begins.
     */
    public class PathStarter implements BluetoothScoManager.StartCallback {
        public final String path;

        public PathStarter(@NonNull final String path) {
            this.path = path;
        }

        @Override
        public void start() {
            final RecorderManager recorder = RecordingController.this.recorder;
            final String path = this.path;
            recorder.backgroundExecutor.execute(() -> recorder.startRecording(path));
        }
    }

    /**
     * Start callback for recording between two URIs; StartRecordingTask receives toUri before
     * fromUri.
     */
    public class UriPairStarter implements BluetoothScoManager.StartCallback {
        public final Uri fromUri;
        public final Uri toUri;

        public UriPairStarter(@NonNull Uri fromUri, @NonNull Uri toUri) {
            this.fromUri = fromUri;
            this.toUri = toUri;
        }

        @Override
        public void start() {
            recorder.backgroundExecutor.execute(new StartRecordingTask(recorder, toUri, fromUri));
        }
    }
}
