/*
 * Runs the recorder as an Android service. Static helpers turn widget and shortcut action strings
 * into service starts, or into direct calls on the running instance, and that instance forwards
 * start, pause, stop and cancel requests to a RecordingController whose RecorderManager runs the
 * work on its background executor. updateNotificationAndShortcuts maps the current recorder state
 * onto the foreground notification, wake locks, a 100 ms refresh while recording, home-screen
 * widgets and dynamic shortcuts. onCreate wires collaborators from the application's
 * ServiceLocator, handles an interrupted recording and leftover recovery files, and publishes the
 * static instance last; onDestroy stops the recorder synchronously and clears it. A task posted
 * five seconds after each start or unbind is cancelled whenever a client binds.
 */
package com.brinevan.easyvoicerecorder.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Toast;

import com.brinevan.easyvoicerecorder.ui.activity.EasyVoiceRecorderActivity;
import com.brinevan.easyvoicerecorder.ui.plugin.PluginEditActivity;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderLarge;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderMultipleClassic;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderPlayback;
import com.brinevan.easyvoicerecorder.widget.RecorderWidgetProviderSingleClassic;
import com.jimurecord.phoenix.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AndroidUtils;
import unnamed.GoogleApplication;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.RecordingManager;
import unnamed.StringHelper;
import unnamed.DelayedTaskRunner;
import unnamed.DeviceInfo;
import unnamed.DeviceInfoImpl;
import unnamed.DynamicShortcutManager;
import unnamed.AudioFilter;
import unnamed.ExportQueue;
import unnamed.CacheSource;
import unnamed.ExportWorker;
import unnamed.FileDatabase;
import unnamed.FileUtils;
import unnamed.InterruptedMessageTask;
import unnamed.Logger;
import unnamed.MessageDispatchTask;
import androidx.core.app.NotificationCompat;
import unnamed.NotificationHelper2;
import unnamed.NotificationHelper;
import unnamed.NotificationController;
import unnamed.PathResolver;
import unnamed.PreferenceChangeTask;
import unnamed.AudioDeviceMonitor;
import unnamed.RecentlyDeletedManager;
import unnamed.RecorderHelpers;
import unnamed.RecorderManager;
import unnamed.RecorderState;
import unnamed.RecordingController;
import unnamed.RecordingFile;
import unnamed.InputSource;
import unnamed.RecordingPrefs;
import unnamed.FileImportHelper;
import unnamed.RecoveryStarter;
import unnamed.RefreshCallback;
import unnamed.RefreshInfoTask;
import unnamed.RefreshListener;
import unnamed.RefreshProvider;
import unnamed.ServiceHolder;
import unnamed.ServiceLocator;
import unnamed.StagedFileTask;
import unnamed.StartCommandTask;
import unnamed.StopAndCollectTask;
import unnamed.StopRecordingTask;
import unnamed.StopTask;
import unnamed.StorageFolderManager;
import unnamed.ThreadPools;
import unnamed.UriProgressTracker;
import unnamed.WidgetRefreshTask;

/**
 * Acts as the controller's listener and as a shared-preference listener; onCreate registers this
 * instance as both.
 */
public class RecorderService extends Service implements RecordingController.RecordingControllerListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static handle to the live service, assigned as the last step of onCreate and cleared at the
     * end of onDestroy; handleBackgroundRequest reads it, and null means no service is running.
     */
    public static RecorderService instance;
    /**
     * Main-looper handler that runs the delayed stop task and defers preference and start-command
     * work onto the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final IBinder binder = new LocalBinder();
    public final BroadcastReceiver shutdownReceiver = new ShutdownReceiver();
    /**
     * scheduleStop posts it with a 5000 ms delay, and onBind and onRebind remove it.
     */
    public final Runnable stopRunnable = new StopTask(this);
    /**
     * True from onBind or onRebind until onUnbind.
     */
    public boolean bound;
    public RecordingController recorder;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public PowerManager.WakeLock proximityWakeLock;
    /**
     * Set once in onCreate from the proximity sensor list; acquireWakeLocks never requests the
     * proximity lock while this is false.
     */
    public boolean hasProximitySensor;
    public RecordingPrefs storage;
    public AppPreferences preferences;
    public FileImportHelper recoveryHelper;
    public NotificationHelper messages;
    public NotificationController notifications;
    public DynamicShortcutManager shortcuts;
    public ExecutorGuard guard;
    /**
     * Runs a refresh task on its main handler; updateNotificationAndShortcuts posts it 100 ms
     * ahead while recording and removes it in every other state.
     */
    public DelayedTaskRunner refreshScheduler;
    /**
     * Holds a foregroundActive flag that updateNotificationAndShortcuts clears when stopped or
     * paused.
     */
    public ForegroundState foregroundState;
    
    
    /**
     * Each action string is built by StringHelper.appendContextInfo from the context and a fixed
     * suffix; dispatchWidgetAction and handleBackgroundRequest compare incoming actions against
     * fresh calls to these getters, so matching depends on both sides getting the same
     * context-derived result.
     */
    public static String getToggleRecordAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "WIDGET_REQUESTS_TOGGLE_RECORD_ACTION");
    }
    
    public static String getStartRecordAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "WIDGET_REQUESTS_START_RECORD_ACTION");
    }
    
    public static String getPauseRecordAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "WIDGET_REQUESTS_PAUSE_RECORD_ACTION");
    }
    
    public static String getStopRecordAction(Context context) {
        return StringHelper.appendContextInfo(context, new StringBuilder(), "WIDGET_REQUESTS_STOP_RECORD_ACTION");
    }
    
    public static String getCancelRecordingAction(Context context) {
        return StringHelper.appendContextInfo(context,
                new StringBuilder(), "WIDGET_REQUESTS_CANCEL_RECORDING_ACTION");
    }
    
    /**
     * Dispatches a request to the recorder service. Pause and stop requests are routed to the running service;
     * other requests start the service, but only if the app has permission to record to the selected folder.
     */
    public static void dispatchWidgetAction(Context context, String action) {
        // Pause and stop never start the service: they only act on an instance that is already
        // running, so a stop from a widget when nothing runs is just logged.
        if (action.equals(getPauseRecordAction(context)) || action.equals(getStopRecordAction(context))) {
            handleBackgroundRequest(context, action);
        } else {
            final AppPreferences preferences =
                    ((GoogleApplication) context.getApplicationContext()).serviceLocator.preferences;
            // Every other action starts the service, but only if recording to the saved folder is
            // allowed; otherwise the request is dropped with a log line and a long toast.
            if (AppUtils.canRecordToUri(context, preferences.getSavedRecordingsFolder())) {
                final Intent intent = StringHelper.createActionIntent(context, RecorderService.class, action);
                // From API 26 a background start has to go through startForegroundService, which
                // obliges the service to call startForeground shortly afterwards; startRecording
                // does this when the recorder is stopped.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } else {
                Logger.logInfo("Ignoring background request as the app doesn't currently have permission to record audio" +
                        " to " + preferences.getSavedRecordingsFolder());
                Toast.makeText(context, context.getString(R.string.permissionSnackbarForRecording),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
    
    public static void handleBackgroundRequest(Context context, String action) {
        if (action.equals(getPauseRecordAction(context)) || action.equals(getStopRecordAction(context))) {
            // Null before onCreate has finished and after onDestroy, so requests in those windows
            // are ignored.
            if (instance == null) {
                Logger.logInfo("Ignoring background request as the service isn't running: " + action);
            } else if (action.equals(getPauseRecordAction(context))) {
                Logger.logInfo("Requesting to pause the recording from background request.");
                final RecorderService service = instance;
                // Pausing needs both the RECORDING state and canPause(); in any other state the
                // request is silently ignored.
                if (service.getRecorderState() == RecorderState.RECORDING && service.canPause()) {
                    service.recorder.pause();
                }
            } else {
                Logger.logInfo("Requesting to stop the recording from background request.");
                final RecorderService service = instance;
                // Stop goes out in any state other than STOPPED, including paused and the state
                // that waits for Bluetooth.
                if (service.getRecorderState() != RecorderState.STOPPED) {
                    service.stopRecording();
                }
            }
        } else {
            // Only reached when this is called directly with an action other than pause or stop,
            // because dispatchWidgetAction routes only those two here.
            Logger.logInfo("Can't route action to active recorder service: unrecognized action " + action);
        }
    }
    
    @SuppressLint("WakelockTimeout")
    public final void acquireWakeLocks() {
        // A lock that is still held is kept as it is, so repeated calls while recording don't
        // stack locks; a changed wake lock mode only takes effect after releaseWakeLocks has
        // dropped the current lock.
        if (wakeLock == null || !wakeLock.isHeld()) {
            final int requestedLockType;
            // Chosen by the ordinal of the wake lock mode setting.
            switch (preferences.getWakeLockMode().ordinal()) {
                // Ordinal 1 requests a dim-screen lock and ordinal 2 a bright one, both waking the
                // screen on acquire and leaving it on briefly after release; any other ordinal
                // falls back to a partial lock that keeps only the CPU running.
                case 1:
                    requestedLockType = PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE;
                    break;
                case 2:
                    requestedLockType = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE;
                    break;
                default:
                    requestedLockType = PowerManager.PARTIAL_WAKE_LOCK;
                    break;
            }
            wakeLock = powerManager.newWakeLock(requestedLockType, "RecorderService:WakeLock");
            // Acquired with no timeout, so it stays held until releaseWakeLocks runs.
            wakeLock.acquire();
        }
        if (hasProximitySensor) {
            // The proximity lock needs both a proximity sensor and the matching preference, and is
            // created only if none is currently held.
            if ((proximityWakeLock == null || !proximityWakeLock.isHeld()) && preferences
                    .shouldUseRecorderProximityWakeLock()) {
                try {
                    proximityWakeLock = powerManager.newWakeLock(
                            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                            "RecorderService:ProximityWakeLock");
                    proximityWakeLock.acquire();
                } catch (Exception e) {
                    // If the device refuses the proximity lock, the error is logged and the field
                    // reset to null, so the next call tries again and releaseWakeLocks skips it.
                    Logger.logException(e);
                    proximityWakeLock = null;
                }
            }
        }
    }
    
    public void cancelRecording(Uri currentName, Uri name, String parentFolderNameForMessage, boolean allowUndo) {
        // With the recorder stopped there is nothing to cancel; hasPendingCancel decides which of
        // the two messages is shown.
        if (getRecorderState() == RecorderState.STOPPED) {
            Logger.logInfo("Cancelling a recording via confirmation: The recorder doesn't appear to be recording, so we are" +
                    " going to show an error message that cancelling " + currentName + " failed.");
            if (hasPendingCancel()) {
                messages.showCancelNotRecording();
            } else {
                messages.showCancelFailedMessage(parentFolderNameForMessage);
            }
        } else {
            final RecordingController controller = recorder;
            final RecordingManager tracker = controller.recordingManager;
            Logger.logInfo("Setting cancellation request to: " + currentName);
            // The cancel request carries the recording's lastRecordingStartTime and is stored on
            // the recording manager before the stop task is queued on the background executor.
            tracker.pendingCancel = new RecordingManager.CancelRequest(currentName, name,
                    parentFolderNameForMessage, allowUndo, tracker.lastRecordingStartTime);
            final RecorderManager manager = controller.recorder;
            manager.backgroundExecutor.execute(new StopRecordingTask(manager));
            // The Bluetooth SCO manager is reset after the stop is queued, in the same order
            // stopRecording uses.
            controller.bluetoothScoManager.reset();
        }
    }
    
    public boolean canPause() {
        // Returns the current value of hasPermissionsLiveData; requireNonNull throws if that
        // LiveData has not been given a value yet.
        return Objects.requireNonNull(recorder.recorder.hasPermissionsLiveData.getValue());
    }
    
    /**
     * Posts the stop task to run in five seconds, replacing any pending one.
     */
    public final void scheduleStop() {
        // Removing first leaves at most one pending task, so a burst of calls ends in a single
        // task that fires 5000 ms after the last call.
        handler.removeCallbacks(stopRunnable);
        handler.postDelayed(stopRunnable, 5000L);
    }
    
    public long getElapsedTime() {
        // The conversions in updateWidgets (divide by 1,000,000,000 for seconds) and
        // updateNotificationAndShortcuts (divide by 1,000,000 for milliseconds) treat this value
        // as nanoseconds.
        return recorder.recorder.recorder.getDuration();
    }
    
    public InputSource getRecordingInfo() {
        // Throws if the metadata LiveData holds no value.
        return Objects.requireNonNull(recorder.recorder.metadataLiveData.getValue());
    }
    
    /**
     * Note: This returns null unless the recorder is stopped.
     */
    public Uri getRecordingUri() {
        Uri uri = null;
        if (recorder.getState() == RecorderState.STOPPED) {
            // currentFileLiveData can still be null after a stop, and then null is returned.
            final RecordingFile lastRecording = recorder.recorder.currentFileLiveData.getValue();
            if (lastRecording != null) {
                uri = lastRecording.uri;
            }
        }
        return uri;
    }
    
    /**
     * Note: This returns null unless the recorder is stopped.
     */
    public Uri getRecordingFileUri() {
        Uri uri = null;
        // Same rule as getRecordingUri, but this returns the folder the last recording was saved
        // in.
        if (recorder.getState() == RecorderState.STOPPED) {
            final RecordingFile lastRecording = recorder.recorder.currentFileLiveData.getValue();
            if (lastRecording != null) {
                uri = lastRecording.parentUri;
            }
        }
        return uri;
    }
    
    public RecorderState getRecorderState() {
        return recorder.getState();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Binding cancels the pending stop task, so the service stays up while a client is bound;
        // onUnbind arms it again.
        bound = true;
        handler.removeCallbacks(stopRunnable);
        
        return binder;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        
        // Every collaborator comes from the application's ServiceLocator, so the application
        // object must be a GoogleApplication; eventQueue is cast to FileImportHelper.
        final ServiceLocator serviceLocator = ((GoogleApplication) getApplication()).serviceLocator;
        final ExportQueue exportQueue = serviceLocator.exportQueue;
        final DeviceInfo sessionCache = serviceLocator.sessionCache;
        storage = serviceLocator.accountStore;
        final FileDatabase database = serviceLocator.database;
        final UriProgressTracker progressTracker = serviceLocator.progressTracker;
        final StorageFolderManager folderManager = serviceLocator.storageFolders;
        recoveryHelper = (FileImportHelper) serviceLocator.eventQueue;
        messages = serviceLocator.notificationHelper;
        notifications = serviceLocator.notificationController;
        final ExportWorker cloudExportManager = serviceLocator.exportWorker;
        preferences = serviceLocator.preferences;
        final RecentlyDeletedManager recentlyDeleted = serviceLocator.recentlyDeleted;
        shortcuts = serviceLocator.shortcutManager;
        guard = new ExecutorGuard();
        refreshScheduler = new DelayedTaskRunner(this,
                new RefreshCallback(this),
                new RefreshProvider(this),
                new RefreshListener(this)
        );
        foregroundState = new ForegroundState();
        
        // The service passes itself twice: as the context and, in the last argument, as the
        // controller's listener.
        recorder = new RecordingController(this,
                exportQueue, sessionCache, storage, database, progressTracker, folderManager,
                messages, cloudExportManager, preferences, recentlyDeleted, shortcuts, this);
        
        final List<Sensor> sensorList =
                ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_PROXIMITY);
        // Checked only once; a device without a proximity sensor never gets the proximity wake
        // lock.
        hasProximitySensor = sensorList != null && !sensorList.isEmpty();
        
        preferences.disablePauseOnCallIfNotPermitted();
        preferences.disableSilenceDeviceIfNotPermitted();
        
        // Registered here and unregistered in onDestroy; each change is re-posted to the main
        // handler.
        preferences.prefs.registerOnSharedPreferenceChangeListener(this);
        
        // Handle a recording that was interrupted, and recover any unfinished files.
        final RecoveryStarter recoveryStarter = new RecoveryStarter(this);
        // A staged file that is still present when the service is created means a recording did
        // not finish; its URI drives both the message below and the fallback StagedFileTask.
        final RecordingPrefs.StagedFile stagedFile = recoveryStarter.storage.getStagedFile();
        final Uri interruptedUri;
        if (stagedFile != null) {
            interruptedUri = stagedFile.uri;
        } else {
            interruptedUri = null;
        }
        if (interruptedUri != null) {
            Logger.logError("Recording was interrupted; unfinished file: " + interruptedUri);
            AndroidUtils.logBatteryRestrictions(recoveryStarter.context, true);
            // The staged entry is cleared straight away, so a later onCreate doesn't report the
            // same interruption again.
            recoveryStarter.storage.unstageFile();
            AppUtils.broadcastAction(recoveryStarter.context, "BROADCAST_REFRESH_RECORDER_UI");
            AppUtils.broadcastAction(recoveryStarter.context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            final FileImportHelper helper = recoveryStarter.recoveryHelper;
            // When an in-app message can be shown, it is posted 25 ms later through the helper's
            // handler; otherwise a system notification is shown instead.
            if (helper.messageHelper.canShowMessage()) {
                final NotificationHelper helperMessages = helper.messageHelper;
                final InterruptedMessageTask messageTask = new InterruptedMessageTask(helperMessages);
                final MessageDispatchTask dispatchTask = new MessageDispatchTask(helperMessages, messageTask);
                helperMessages.handler.postDelayed(dispatchTask, 25L);
            } else {
                helper.notificationHelper3.showRecordingInterruptedNotification();
            }
        }
        // The recovery directory may be null, in which case listing is skipped and only a debug
        // line is logged.
        final File recoveryDirectory = RecorderHelpers.getRecoveryDirectory(recoveryStarter.context, false);
        final Uri recoveryUri;
        if (recoveryDirectory != null) {
            recoveryUri = Uri.fromFile(recoveryDirectory);
        } else {
            recoveryUri = null;
        }
        recovery:
        {
            // There are three outcomes: an unlistable directory is deleted; a non-empty one is
            // handed to RecoveryService, and the labelled break skips the staged-file task below;
            // an empty or unobtainable one falls through to that task.
            if (recoveryUri != null) {
                final ArrayList<FileUtils.FileEntry> entries = FileUtils.listChildren(recoveryStarter.context, recoveryUri);
                if (entries == null) {
                    Logger.logError("Can't list recovery directory! Will delete for cleanup.");
                    // A failed delete is only logged, and startup carries on.
                    if (!FileUtils.delete(recoveryStarter.context, recoveryUri)) {
                        Logger.logError("Couldn't delete recovery directory for cleanup.");
                    }
                } else {
                    if (!entries.isEmpty()) {
                        Logger.logInfo("Starting recovery for " + entries.size() + " files");
                        RecoveryService.startRecovery(recoveryStarter.context, FileUtils.getUris(entries), recoveryUri);
                        break recovery;
                    }
                    Logger.logInfo("Nothing to recover");
                }
            } else {
                Logger.logDebug("AAC recovery directory is not obtainable");
            }
            // Runs only when nothing was found to recover and a recording was interrupted.
            if (interruptedUri != null) {
                // Reached for an interrupted recording whenever RecoveryService was not started;
                // each time, a new unbounded pool runs the single StagedFileTask.
                final ExecutorService recoveryExecutor = ThreadPools.newUnboundedPool();
                recoveryExecutor.execute(new StagedFileTask(recoveryStarter, interruptedUri));
            }
        }
        
        ((CacheSource) exportQueue).startServiceIfNeeded();
        
        final IntentFilter shutdownIntentFilter = new IntentFilter();
        shutdownIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
        shutdownIntentFilter.addAction("android.intent.action.QUICKBOOT_POWEROFF");
        // Registered here and unregistered in onDestroy; QUICKBOOT_POWEROFF is listed next to the
        // standard shutdown action, so either broadcast reaches ShutdownReceiver.
        registerReceiver(shutdownReceiver, shutdownIntentFilter);
        
        // The four widget providers and the plugin edit activity are enabled or disabled together,
        // following isPro() each time the service is created.
        if (((DeviceInfoImpl) sessionCache).isPro()) {
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderPlayback.class,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderLarge.class,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderSingleClassic.class,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderMultipleClassic.class,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            RecorderHelpers.setComponentEnabledState(this, new ComponentName(this, PluginEditActivity.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        } else {
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderPlayback.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderLarge.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderSingleClassic.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            AndroidUtils.setComponentEnabled(this, RecorderWidgetProviderMultipleClassic.class,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            RecorderHelpers.setComponentEnabledState(this, new ComponentName(this, PluginEditActivity.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
        
        updateWidgets();
        AppUtils.checkProVersionInstalled(this);
        
        // The service starts outside the foreground with the five-second stop task armed; only
        // onBind or onRebind cancel it, while onStartCommand arms it again.
        stopForeground(true);
        scheduleStop();
        // Published last, so static callers never see a service whose fields are still unset.
        instance = this;
    }
    
    @Override
    public void onDestroy() {
        // Being destroyed while not stopped means an active recording is being torn down; a
        // notification warns the user only if the recorder still has a current file with a URI.
        if (getRecorderState() != RecorderState.STOPPED) {
            Logger.logError("RecorderService onDestroy() called, but the recording was not stopped. This may be due to" +
                    " the battery saving mode or another reason.");
            AndroidUtils.logBatteryRestrictions(this, true);
            
            final RecordingFile unfinishedRecording = recorder.recorder.recorder.getCurrentFile();
            if ((unfinishedRecording != null ? unfinishedRecording.uri : null) != null) {
                Logger.logError("RecorderService onDestroy(): Warning the user");
                notifications.showRecordingInterruptedNotification();
            }
        }
        
        preferences.prefs.unregisterOnSharedPreferenceChangeListener(this);
        
        unregisterReceiver(shutdownReceiver);
        
        // Stop the recorder and collect its final state.
        final RecordingController controller = recorder;
        final RecorderManager manager = controller.recorder;
        // requireNonNull demands that the state LiveData has a value by this point.
        final RecorderState currentState = manager.stateLiveData.getValue();
        Objects.requireNonNull(currentState);
        final boolean wasRunning = currentState != RecorderState.STOPPED;
        // The SCO manager is reset here only when a recording was running, and again
        // unconditionally further down.
        if (wasRunning) {
            ((RecordingController) manager.callbacks).bluetoothScoManager.reset();
        }
        final AtomicReference<RecorderState> finalState = new AtomicReference<>();
        final AtomicReference<RecordingFile> savedRecording = new AtomicReference<>();
        final AtomicReference<RecordingFile> currentRecording = new AtomicReference<>();
        final AtomicReference<InputSource> recordingInfo = new AtomicReference<>();
        final AtomicReference<AudioFilter> recordingSource = new AtomicReference<>();
        final AtomicBoolean active = new AtomicBoolean();
        final AtomicBoolean canPause = new AtomicBoolean();
        // runAndWait blocks this thread until StopAndCollectTask has stopped the recorder on the
        // background executor and filled the atomic holders, which carry its results back across
        // threads.
        StopAndCollectTask.runAndWait(manager.backgroundExecutor, new StopAndCollectTask(manager, savedRecording, wasRunning, finalState,
                currentRecording, recordingInfo, recordingSource, active, canPause));
        final RecordingFile lastRecording = currentRecording.get();
        // The collected results are published with setValue on this thread, the main thread where
        // onDestroy runs and where LiveData accepts setValue.
        manager.stateLiveData.setValue(finalState.get());
        // currentFileLiveData keeps its old value when nothing was collected, while
        // lastFileLiveData is overwritten even with null.
        if (lastRecording != null) {
            manager.currentFileLiveData.setValue(lastRecording);
        }
        manager.lastFileLiveData.setValue(lastRecording);
        manager.metadataLiveData.setValue(recordingInfo.get());
        manager.statsLiveData.setValue(recordingSource.get());
        // hasSpaceLiveData receives the collected active flag, and hasPermissionsLiveData the
        // collected canPause flag.
        manager.hasSpaceLiveData.setValue(active.get());
        manager.hasPermissionsLiveData.setValue(canPause.get());
        final RecordingController listener = (RecordingController) manager.callbacks;
        // Tells the controller about the state that was just published.
        listener.onStateChanged(listener.getState());
        final RecordingFile saved = savedRecording.get();
        // A saved file always triggers a change notification for its URI, but onFileSaved runs
        // only if the file still exists.
        if (saved != null) {
            AndroidUtils.notifyFileChanged(manager.context, saved.uri);
            if (FileUtils.exists(manager.context, saved.uri)) {
                ((RecordingController) manager.callbacks).onFileSaved(saved.uri, saved.name);
            }
        }
        // After that, the controller's two receivers and its preference listener are unregistered
        // before the static instance is cleared.
        controller.bluetoothScoManager.reset();
        final AudioDeviceMonitor registration = controller.audioDeviceMonitor;
        registration.context.unregisterReceiver(registration.receiver);
        controller.context.unregisterReceiver(controller.bluetoothReceiver);
        controller.settings.prefs.unregisterOnSharedPreferenceChangeListener(controller);
        instance = null;
    }
    
    @Override
    public void onLowMemory() {
        Logger.logDebugTagged("RecorderService", "onLowMemory()");
    }
    
    @Override
    public void onRebind(Intent intent) {
        bound = true;
        handler.removeCallbacks(stopRunnable);
    }
    
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Posted so that each change is handled later on the main looper rather than inside the
        // listener callback.
        handler.post(new PreferenceChangeTask(this, key));
    }
    
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent, hence the null
        // check; only intents that carry an action get a StartCommandTask.
        if (intent != null && intent.getAction() != null) {
            handler.post(new StartCommandTask(this, intent));
        }
        
        // Every start command re-arms the five-second stop task, even one without an action.
        scheduleStop();
        return Service.START_STICKY;
    }
    
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger.logInfo("onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        scheduleStop();
        bound = false;
        // Return true so that onRebind() is called when a client binds again
        return true;
    }
    
    public final boolean ensureRecordPermission() {
        // Returns true when recording to the saved folder isn't allowed and the main activity was
        // launched to ask for permission, and false when recording may go ahead.
        final boolean needsPermission = !AppUtils.canRecordToUri(this, preferences.getSavedRecordingsFolder());
        if (needsPermission) {
            Logger.logInfo("We need permission to start recording, so will launch main activity so that" +
                    " the user can accept permissions.");
            final Intent intent = new Intent(this, EasyVoiceRecorderActivity.class);
            // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
            // replaces any existing task of that activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            
            intent.setAction(EasyVoiceRecorderActivity.getRecordingPermissionAction(this));
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Requests to start recording.
     */
    public void startRecording(String source) {
        if (getRecorderState() == RecorderState.STOPPED) {
            // Become a foreground service before the recorder starts.
            startForeground(1, notifications.buildRecordingNotification());
        }
        final RecordingController controller = recorder;
        // Only PAUSED and STOPPED accept a start; in any other state, such as RECORDING or the
        // Bluetooth wait, the request is logged and dropped.
        if (controller.getState() != RecorderState.PAUSED && controller.getState() != RecorderState.STOPPED) {
            Logger.logDebug("Ignoring record request -- we're not paused or stopped");
        } else {
            ((DeviceInfoImpl) controller.sessionStore).refresh();
            // requestStart receives a PathStarter bound to the source; when it returns false, the
            // recording is started directly on the manager's background executor instead.
            if (!controller.bluetoothScoManager.requestStart(controller.new PathStarter(source))) {
                final RecorderManager manager = controller.recorder;
                manager.backgroundExecutor.execute(() -> manager.startRecording(source));
            }
        }
    }
    
    public final void releaseWakeLocks() {
        // Each lock field is set to null after release, so acquireWakeLocks builds a fresh lock
        // using the current mode.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            try {
                // The finally block clears the field even if release throws.
                proximityWakeLock.release(1);
            } catch (Exception e) {
                Logger.logErrorMessageWithThrowable("Could not release proximity wake lock.", e);
            } finally {
                proximityWakeLock = null;
            }
        }
    }
    
    public void refreshLastRecordingInfo() {
        // Acts only when notification controls are enabled and the recorder is stopped; otherwise
        // nothing happens.
        if (preferences.shouldUseNotificationControls() && getRecorderState() == RecorderState.STOPPED) {
            notifications.showRecorderControls("");
            // While guard.running is true no further RefreshInfoTask is queued; this method only
            // reads the flag and hands the guard to the task.
            if (!guard.running.get()) {
                final String filePath = PathResolver.resolveFolderPath(preferences);
                guard.executor.execute(new RefreshInfoTask(guard, filePath));
            }
        }
    }
    
    public void stopRecording() {
        // A second stop is harmless: a stopped recorder only logs.
        if (recorder.getState() == RecorderState.STOPPED) {
            Logger.logDebug("Ignoring stop request -- we're already stopped");
        } else {
            final RecorderManager manager = recorder.recorder;
            manager.backgroundExecutor.execute(new StopRecordingTask(manager));
            recorder.bluetoothScoManager.reset();
        }
    }
    
    public final void updateNotificationAndShortcuts() {
        final RecorderState state = getRecorderState();
        // Every branch uses notification id 1, so the foreground notification is replaced rather
        // than added.
        if (state == RecorderState.STOPPED) {
            if (preferences.shouldUseNotificationControls()) {
                // From API 24, DETACH keeps the notification visible after the service leaves the
                // foreground, and refreshLastRecordingInfo then shows recorder controls; below API
                // 24 the notification is removed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(STOP_FOREGROUND_DETACH);
                } else {
                    stopForeground(true);
                }
                refreshLastRecordingInfo();
            } else {
                stopForeground(true);
            }
            
            releaseWakeLocks();
            // foregroundActive is cleared when stopped or paused; nothing in this method sets it
            // back.
            foregroundState.foregroundActive = false;
        } else if (state == RecorderState.PAUSED) {
            final NotificationHelper2 factory = notifications.builder;
            // The paused notification uses the pause icon, passes true, and passes 0 as the
            // elapsed time.
            startForeground(1,
                    factory.createRecorderNotification(R.drawable.stat_notify_pause_24dp,
                            factory.context.getString(R.string.recordingPausedNotificationTitle),
                            recorder.getCurrentTitle(), true, 0L));
            releaseWakeLocks();
            foregroundState.foregroundActive = false;
        } else if (state == RecorderState.RECORDING) {
            final String title = recorder.getCurrentTitle();
            // Nanoseconds to milliseconds: a duration of 90,000,000,000 gives 90,000.
            final long elapsedMillis = recorder.recorder.recorder.getDuration() / 1000000L;
            final NotificationHelper2 factory = notifications.builder;
            startForeground(1,
                    factory.createRecorderNotification(R.drawable.stat_notify_rec_24dp,
                            factory.context.getString(R.string.recordingNotificationTitle),
                            title, false, elapsedMillis));
            // Wake locks are held while recording and in the Bluetooth wait, and released when
            // stopped or paused.
            acquireWakeLocks();
        } else {
            // Any state other than stopped, paused or recording is treated as waiting for
            // Bluetooth, with a plain notification built on the "recorder_service" base.
            Logger.logInfo("Currently waiting for Bluetooth");
            final NotificationHelper2 factory = notifications.builder;
            final NotificationCompat.Builder builder = factory.createBaseNotification("recorder_service");
            builder.setSmallIcon(R.drawable.stat_notify_rec_24dp);
            builder.setContentText(factory.context.getString(R.string.pleaseWaitForBluetooth));
            startForeground(1, builder.build());
            acquireWakeLocks();
        }
        
        // Removing before posting keeps a single pending refresh 100 ms ahead; any state other
        // than recording cancels it.
        if (state == RecorderState.RECORDING) {
            refreshScheduler.mainHandler.removeCallbacks(refreshScheduler.task);
            refreshScheduler.mainHandler.postDelayed(refreshScheduler.task, 100L);
        } else {
            refreshScheduler.mainHandler.removeCallbacks(refreshScheduler.task);
        }
        
        updateWidgets();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                final ShortcutManager shortcutManager = shortcuts.context.getSystemService(ShortcutManager.class);
                Objects.requireNonNull(shortcutManager);
                // Stale shortcuts are removed first, and then the remaining dynamic list is
                // scanned once for the two known ids.
                shortcuts.removeStaleShortcuts();
                final List<ShortcutInfo> dynamicShortcuts = shortcutManager.getDynamicShortcuts();
                boolean hasRecordShortcut = false;
                boolean hasStopShortcut = false;
                for (int i = 0; i < dynamicShortcuts.size(); i++) {
                    final ShortcutInfo info = dynamicShortcuts.get(i);
                    if (info.getId().equals("record_shortcut")) {
                        hasRecordShortcut = true;
                    } else if (info.getId().equals("stop_recording_shortcut")) {
                        hasStopShortcut = true;
                    }
                }
                // When stopped, the record shortcut must exist and the stop shortcut must be gone;
                // in any other state it is the reverse, and each add or remove runs only when it
                // is needed.
                if (state == RecorderState.STOPPED) {
                    if (!hasRecordShortcut) {
                        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcuts.createRecordShortcut()));
                    }
                    if (hasStopShortcut) {
                        shortcutManager.removeDynamicShortcuts(Collections.singletonList("stop_recording_shortcut"));
                    }
                } else {
                    if (hasRecordShortcut) {
                        shortcutManager.removeDynamicShortcuts(Collections.singletonList("record_shortcut"));
                    }
                    if (!hasStopShortcut) {
                        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcuts.createStopRecordingShortcut()));
                    }
                }
            } catch (Exception e) {
                // Shortcut failures are logged and do not prevent the UI refresh broadcast that
                // follows.
                Logger.logException(e);
            }
        }
        AppUtils.broadcastAction(this, "BROADCAST_REFRESH_RECORDER_UI");
    }
    
    public final void updateWidgets() {
        // Integer division truncates: 125,500,000,000 gives 125 seconds.
        final long elapsedSeconds = getElapsedTime() / 1000000000L;
        AndroidUtils.updateAllWidgets(this, getRecorderState(), canPause(), elapsedSeconds, hasPendingCancel());
        WidgetRefresher.refreshWidgets(this);
    }
    
    public boolean hasPendingCancel() {
        // Any positive lastRecordingStartTime counts as a pending cancel; zero or a negative value
        // does not.
        return recorder.recordingManager.lastRecordingStartTime > 0L;
    }
    
    public static class WidgetRefresher {
        /**
         * Static, so a single pool and a single busy flag are shared by every caller across
         * service instances.
         */
        public static final Executor executor = ThreadPools.newUnboundedPool();
        public static final AtomicBoolean running = new AtomicBoolean();
        
        public static void refreshWidgets(Context context) {
            boolean widgetsExist;
            try {
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                final int[] widgetIds = appWidgetManager
                        .getAppWidgetIds(new ComponentName(context, RecorderWidgetProviderPlayback.class));
                
                // A null or empty id array, or an exception from the widget manager, counts as no
                // playback widgets and skips the refresh.
                widgetsExist = widgetIds != null && widgetIds.length > 0;
            } catch (Exception e) {
                Logger.logException(e);
                widgetsExist = false;
            }
            
            // A task is queued only while running is false; this method never sets the flag
            // itself.
            if (widgetsExist && !running.get()) {
                final Handler handler = new Handler(Looper.getMainLooper());
                final ServiceLocator serviceLocator = ((GoogleApplication) context.getApplicationContext()).serviceLocator;
                final RecordingPrefs storage = serviceLocator.accountStore;
                final AppPreferences preferences = serviceLocator.preferences;
                final RecordingPrefs.StagedFile currentFile = storage.getStagedFile();
                // The URI is null when no file is staged.
                final Uri currentUri = currentFile != null ? currentFile.uri : null;
                final String filePath = PathResolver.resolveFolderPath(preferences);
                executor.execute(new WidgetRefreshTask(currentUri, context, storage, preferences, filePath, handler));
            }
        }
    }
    
    public class ExecutorGuard {
        /**
         * One executor and one busy flag per service instance, used by refreshLastRecordingInfo.
         */
        public final Executor executor = ThreadPools.newUnboundedPool();
        public final AtomicBoolean running = new AtomicBoolean();
    }
    
    public class ForegroundState {
        public boolean foregroundActive;
    }
    
    /**
     * Returned from onBind; a client in the same process gets the service object directly through
     * getService.
     */
    public class LocalBinder extends Binder implements ServiceHolder {
        @Override
        public Service getService() {
            return RecorderService.this;
        }
    }
    
    public class ShutdownReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                final String action = intent.getAction();
                if (action.equals(Intent.ACTION_SHUTDOWN) || action.equals("android.intent.action.QUICKBOOT_POWEROFF")) {
                    Logger.logInfo(action);
                    
                    // Only an active recording is stopped, and then powered_off_while_recording is
                    // put as true into a fresh editor.
                    if (getRecorderState() != RecorderState.STOPPED) {
                        stopRecording();
                        final RecordingPrefs storage = RecorderService.this.storage;
                        final SharedPreferences.Editor editor = storage.prefs.edit();
                        StringHelper.putBooleanResource(storage.context, R.string.powered_off_while_recording_key, editor, true);
                    }
                }
            }
        }
    }
}
