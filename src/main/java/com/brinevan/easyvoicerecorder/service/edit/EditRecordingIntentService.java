/*
 * Runs edits to recordings (removing cut ranges) and format conversions as a background service,
 * handling one queued intent at a time on the IntentService worker thread. The static start
 * helpers pack URIs, cut ranges and format settings into intent extras. onStart, on the main
 * thread, marks each URI as in progress and asks the file list to refresh. onHandleIntent then
 * checks the request and hands a task object to runInForeground, which holds a partial wake lock
 * and a foreground notification while the task runs. saveEdits chooses between re-muxing and
 * re-encoding, and saveAsNewRecording and finishSave create the output file, record it and clear
 * the progress marks. The dependencies are pulled from the application in onCreate, so they are
 * set before any intent is handled.
 */
package com.brinevan.easyvoicerecorder.service.edit;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppPreferences;
import unnamed.AudioEffect2;
import unnamed.AudioSource;
import unnamed.AudioSource2;
import unnamed.AndroidUtils;
import unnamed.AdtsWriter;
import unnamed.AppUtils;
import unnamed.CacheSource;
import unnamed.GoogleApplication;
import unnamed.ExportQueue;
import unnamed.ExtractorAudioReader;
import unnamed.FileDatabase;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.NotificationController;
import unnamed.NotificationHelper;
import unnamed.ProgressCallback;
import unnamed.RecorderHelpers;
import unnamed.StringHelper;
import unnamed.UriProgressTracker;
import unnamed.WavFileSource;
import unnamed.SaveAsNewWithFormatTask;
import unnamed.SaveAsNewTask;
import unnamed.ShowSaveErrorTask;
import unnamed.ModifyExistingTask;
import unnamed.SaveAsNewErrorTask;
import unnamed.ConvertRecordingsTask;

/**
 * IntentService queues incoming intents and passes them to onHandleIntent one after another on a
 * single worker thread, so edits never overlap within this service.
 */
public class EditRecordingIntentService extends IntentService {
    public static final String TAG = EditRecordingIntentService.class.getName();
    public NotificationController notificationHelper;
    public NotificationHelper fileHelper;
    public ExportQueue fileList;
    public FileDatabase recordingMetadata;
    public UriProgressTracker indeterminateProgress;
    public AppPreferences recordingStore;
    /**
     * Bound to the main looper so error tasks raised on the worker thread are posted to and run on
     * the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true for the span of runInForeground and reset after the task returns.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Created lazily in runInForeground and cleared in releaseWakeLock; both reach it while
     * synchronized on the service instance.
     */
    public PowerManager.WakeLock wakeLock;
    public PowerManager powerManager;

    public EditRecordingIntentService() {
        // The worker thread is named after the class.
        super(EditRecordingIntentService.class.getName());
    }

    /**
     * Queues a batch conversion; the URIs passed here are marked as in progress by onStart before
     * the conversion runs.
     */
    public static void startConvertRecordings(
            Context context,
            ArrayList<Uri> uris,
            Uri parentUri,
            String targetFileType,
            int targetBitRate
    ) {
        final Intent intent = new Intent(context, EditRecordingIntentService.class);
        intent.setAction("INTENT_ACTION_CONVERT_RECORDINGS_TO_ANOTHER_FORMAT");
        intent.putParcelableArrayListExtra("EXTRA_URIS", uris);
        intent.putExtra("EXTRA_PARENT_URI", parentUri);
        intent.putExtra("EXTRA_TARGET_FILE_TYPE", targetFileType);
        intent.putExtra("EXTRA_TARGET_BITRATE", targetBitRate);
        context.startService(intent);
    }

    /**
     * Despite its name, this also starts the service. The cuts travel as two parallel long arrays,
     * begin times at index 0 and end times at index 1, which onHandleIntent recombines with
     * cutsFromColumns.
     */
    public static void putEditExtras(
            Intent intent,
            Context context,
            String action,
            Uri uri,
            Uri parentUri,
            AudioEffect2[] audioEffects,
            long durationMillis,
            int sampleRate
    ) {
        intent.setAction(action);
        intent.putExtra("EXTRA_URI", uri);
        intent.putExtra("EXTRA_PARENT_URI", parentUri);
        final long[][] columnarAudioEffects = AndroidUtils.cutsToColumns(audioEffects);
        intent.putExtra("EXTRA_CUTS_BEGIN_MS", columnarAudioEffects[0]);
        intent.putExtra("EXTRA_CUTS_END_MS", columnarAudioEffects[1]);
        intent.putExtra("EXTRA_DURATION_MS", durationMillis);
        intent.putExtra("EXTRA_SAMPLE_RATE", sampleRate);
        context.startService(intent);
    }

    public static void startEdit(
            Context context,
            String action,
            Uri uri,
            Uri parentUri,
            AudioEffect2[] audioEffects,
            long durationMillis,
            int sampleRate
    ) {
        final Intent intent = StringHelper.createActionIntent(context, EditRecordingIntentService.class, action);
        // putEditExtras sets the action again on the intent it is given before adding extras and
        // starting the service.
        putEditExtras(intent, context, action, uri, parentUri, audioEffects, durationMillis, sampleRate);
    }

    /**
     * Adds the localized edit suffix only when there are cuts. For example, base "Memo" and type
     * "m4a" give "Memo.m4a" with no cuts, and "Memo" + the builder text + ".m4a" with cuts.
     */
    public final String buildNewFileName(
            AudioEffect2[] recordingCuts,
            String fileType,
            String baseName
    ) {
        String newSuffix = "";
        if (recordingCuts.length > 0) {
            final StringBuilder stringBuilder = StringHelper.newBuilderOne(" ");
            stringBuilder.append(getString(R.string.editSuffixForNewRecording));
            newSuffix = stringBuilder.toString();
        }
        return baseName + newSuffix + "." + fileType;
    }

    /**
     * Shares the instance lock with runInForeground. Nulling the field lets the next run create a
     * fresh lock; a lock that is not held is left in place and is replaced by runInForeground.
     */
    public final synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public final void saveEdits(
            Uri sourceUri,
            Uri targetUri,
            String sourceFileType,
            AudioEffect2[] recordingCuts,
            String targetFileType,
            int targetBitRate,
            boolean targetMono
    ) throws IOException {
        if (recordingCuts.length > 0) {
            Logger2.logInfo("Deleting cuts " + Arrays.toString(recordingCuts) +
                    " from " + sourceUri + " and saving to " + targetUri + " with format " + targetFileType + " and optional bitrate: " + targetBitRate);
        } else {
            Logger2.logInfo("Converting " + sourceUri + " to " + targetUri + " with format " + targetFileType + " and optional bitrate: " + targetBitRate);
        }
        // The same column split as putEditExtras, handed to the remux or transcode helpers as
        // separate begin and end arrays.
        final long[][] columnarAudioEffects = AndroidUtils.cutsToColumns(recordingCuts);

        // When both source and target are in the AAC/MP4 family, the audio is copied without
        // re-encoding, so targetBitRate and targetMono apply only to the re-encode branch.
        if ((sourceFileType.equals("aac") || sourceFileType.equals("mp4") || sourceFileType.equals("m4a"))
                && (targetFileType.equals("aac") || targetFileType.equals("mp4") || targetFileType.equals("m4a"))
        ) {
            Logger2.logInfo("Saving edits by re-muxing " + sourceUri + " to " + targetFileType);
            // "aac" writes a raw ADTS stream, while "mp4" and "m4a" both go to an MP4 container.
            if (targetFileType.equals("aac")) {
                AndroidUtils.remuxToAdts(this, sourceUri, new AdtsWriter(this, targetUri, false), columnarAudioEffects[0], columnarAudioEffects[1]);
            } else {
                // Save as MP4.
                AndroidUtils.remuxToMp4(this, sourceUri, targetUri, columnarAudioEffects[0], columnarAudioEffects[1]);
            }
        } else {
            // The name is read before encoding so the progress notification can show it.
            final String displayName = FileUtils.getFileName(this, targetUri);
            Logger2.logInfo("Saving edits by re-encoding " + sourceUri + " to " + targetUri);
            // WAV is detected from the source file name's extension, ignoring case; any other type
            // is read through the extractor. Try-with-resources closes the writer before the
            // source.
            try (AudioSource audioSource = AppUtils.getExtension(FileUtils.getFileName(this, sourceUri)).equalsIgnoreCase("wav") ? new WavFileSource(this, sourceUri) : new ExtractorAudioReader(this, sourceUri)) {
                try (AudioSource2 audioWriter = AndroidUtils.createEncoder(this, audioSource, targetUri, targetBitRate, targetMono)) {
                    AndroidUtils.transcode(audioSource, audioWriter, columnarAudioEffects[0], columnarAudioEffects[1], new ProgressCallback() {
                        public long totalMillis, progressMillis;
                    });
                    // Posted after transcode returns with progress 1.0. It reuses notification id
                    // 24 from runInForeground, so it replaces the editing notification rather than
                    // adding a second one.
                    startForeground(24, notificationHelper.buildEditingProgressNotification(displayName, 1.0F));
                }
            }
        }
    }

    /**
     * Creates the output file under parentUri and keeps it marked as in progress while finishSave
     * runs. finishSave catches its own exceptions, so this catch handles the IOException from file
     * creation and reports it on the main thread.
     */
    public final void saveAsNewRecording(
            Uri existingUri,
            Uri parentUri,
            String fileType,
            UriCallback uriCallback
    ) {
        try {
            final Uri newRecording = FileUtils.createFile(this, parentUri, fileType);

            // Now we prepare for the actual saving work.
            Logger2.logInfo("Saving changes to " + newRecording);
            try {
                indeterminateProgress.setIndeterminate(newRecording);
                finishSave(existingUri, newRecording, uriCallback);
            } finally {
                Logger2.logDebug("Clearing indeterminate progress for recording: " + newRecording);
                // In finally, so the new file is unhidden even when saving fails.
                indeterminateProgress.removeLiveData(newRecording);
            }
        } catch (IOException e) {
            mainHandler.post(new SaveAsNewErrorTask(this, existingUri, e));
        }
    }

    /**
     * The steps run in order: mark the original, refresh the list, let the callback write to the
     * new URI, register it, store its duration in whole seconds (95,400 ms becomes 95) and queue
     * it for export. Any exception skips the remaining steps and is shown on the main thread.
     */
    public final void finishSave(
            Uri originalUri,
            Uri newRecordingUri,
            UriCallback uriCallback
    ) {
        try {
            indeterminateProgress.setIndeterminate(originalUri);
            RecorderHelpers.broadcastAction(EditRecordingIntentService.this, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            uriCallback.onSaved(newRecordingUri);
            AppUtils.handleNewRecording(this, newRecordingUri);
            recordingMetadata.updateFile(newRecordingUri, RecorderHelpers.getAudioDurationMillis(this, newRecordingUri) / 1000L);
            ((CacheSource) fileList).enqueueExport(newRecordingUri);
        } catch (Exception e) {
            Logger2.logException(e);
            mainHandler.post(new ShowSaveErrorTask(this, newRecordingUri, e));
        } finally {
            // Always runs, so the original is unhidden and the list, free-space and player views
            // refresh whether or not the save succeeded.
            Logger2.logDebug("Clearing indeterminate progress for recording: " + originalUri);
            indeterminateProgress.removeLiveData(originalUri);
            RecorderHelpers.broadcastAction(this, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            RecorderHelpers.broadcastAction(this, "BROADCAST_REFRESH_AVAILABLE_SPACE");
            RecorderHelpers.broadcastAction(this, "BROADCAST_UPDATE_PLAYER_CONTROLS");
        }
    }

    /**
     * Runs the task synchronously on the worker thread under notification id 24. The teardown
     * after task.run() happens only when the task returns normally; onDestroy also stops the
     * foreground state and releases the lock.
     */
    public final void runInForeground(
            String displayName,
            Runnable task
    ) {
        busy.set(true);

        synchronized (this) {
            // A new lock is acquired only if none is currently held, so repeated runs do not stack
            // acquisitions.
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
                wakeLock.acquire();
            }
        }

        startForeground(24, notificationHelper.buildEditingNotification(displayName));
        task.run();
        stopForeground(true);
        releaseWakeLock();
        busy.set(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each dependency is read from the application's service locator.
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // These dependencies come from the application component, so the Application must be a
        // GoogleApplication.
        notificationHelper = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        fileHelper = ((GoogleApplication) getApplication()).serviceLocator.notificationHelper;
        fileList = ((GoogleApplication) getApplication()).serviceLocator.exportQueue;
        recordingMetadata = ((GoogleApplication) getApplication()).serviceLocator.database;
        indeterminateProgress = ((GoogleApplication) getApplication()).serviceLocator.progressTracker;
        recordingStore = ((GoogleApplication) getApplication()).serviceLocator.preferences;
    }

    @Override
    public void onDestroy() {
        // Repeats the teardown from runInForeground in case the service is destroyed while work is
        // pending.
        releaseWakeLock();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent is ignored.
        if (intent == null)
            return;

        // Only intents that have an action and at least one URI extra are processed; anything else
        // is silently dropped.
        if (intent.getAction() != null
                && (intent.hasExtra("EXTRA_URI")
                || intent.hasExtra("EXTRA_URIS"))) {
            final String action = intent.getAction();

            if (action.equals("INTENT_ACTION_MODIFY_EXISTING_RECORDING")
                    || action.equals("INTENT_ACTION_SAVE_AS_NEW_RECORDING")
                    || action.equals("INTENT_ACTION_SAVE_AS_NEW_RECORDING_WITH_ANOTHER_FORMAT")
            ) {
                // requireNonNull throws if a required extra is missing.
                final Uri recordingUri = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_URI"));
                final Uri parentUri = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_PARENT_URI"));
                final long[] cutsBegin = Objects.requireNonNull(intent.getLongArrayExtra("EXTRA_CUTS_BEGIN_MS"));
                final long[] cutsEnd = Objects.requireNonNull(intent.getLongArrayExtra("EXTRA_CUTS_END_MS"));
                final AudioEffect2[] recordingCuts = AndroidUtils.cutsFromColumns(cutsBegin, cutsEnd);
                // The -1 defaults fail the positive checks below, so a missing duration or sample
                // rate rejects the request.
                final long durationMillis = intent.getLongExtra("EXTRA_DURATION_MS", -1L);
                final int sampleRate = intent.getIntExtra("EXTRA_SAMPLE_RATE", -1);

                // The file must still exist. Modify and save-as-new need at least one cut, while a
                // format change is allowed with none, and duration and sample rate must be
                // positive. For example, save-as-new with zero cuts is rejected.
                if (FileUtils.exists(this, recordingUri)
                        && (
                        (action.equals("INTENT_ACTION_MODIFY_EXISTING_RECORDING")
                                && recordingCuts.length > 0)
                                || (action.equals("INTENT_ACTION_SAVE_AS_NEW_RECORDING")
                                && recordingCuts.length > 0)
                                || action.equals("INTENT_ACTION_SAVE_AS_NEW_RECORDING_WITH_ANOTHER_FORMAT")
                )
                        && durationMillis > 0 && sampleRate > 0
                ) {
                    final String displayName = FileUtils.getFileName(this, recordingUri);

                    switch (action) {
                        case "INTENT_ACTION_SAVE_AS_NEW_RECORDING":
                            runInForeground(displayName, new SaveAsNewTask(this, recordingUri, parentUri, recordingCuts, durationMillis, sampleRate));
                            break;
                        case "INTENT_ACTION_MODIFY_EXISTING_RECORDING":
                            runInForeground(displayName, new ModifyExistingTask(this, recordingUri, parentUri, recordingCuts, durationMillis, sampleRate));
                            break;
                        case "INTENT_ACTION_SAVE_AS_NEW_RECORDING_WITH_ANOTHER_FORMAT":
                            final String targetFileType = Objects.requireNonNull(intent.getStringExtra("EXTRA_TARGET_FILE_TYPE"));
                            // A missing bitrate arrives as 0 and is passed to the task unchanged.
                            final int targetBitRate = intent.getIntExtra("EXTRA_TARGET_BITRATE", 0);
                            runInForeground(displayName, new SaveAsNewWithFormatTask(this, recordingUri, parentUri, recordingCuts, durationMillis, sampleRate, targetFileType, targetBitRate));
                            break;
                    }

                } else {
                    Logger2.logDebug("Unhiding " + recordingUri + " as request doesn't seem to be valid.");
                    // Removes the in-progress mark that onStart placed, so a rejected file shows
                    // as normal again.
                    indeterminateProgress.removeLiveData(recordingUri);
                }
            } else if (action.equals("INTENT_ACTION_CONVERT_RECORDINGS_TO_ANOTHER_FORMAT")) {
                final ArrayList<Uri> allUris = intent.getParcelableArrayListExtra("EXTRA_URIS");
                final Uri parentUri = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_PARENT_URI"));
                final String targetFileType = Objects.requireNonNull(intent.getStringExtra("EXTRA_TARGET_FILE_TYPE"));
                final ArrayList<Uri> urisToConvert = new ArrayList<>();
                final int targetBitrate = intent.getIntExtra("EXTRA_TARGET_BITRATE", 0);
                // requireNonNull throws when the URI list extra is absent.
                for (Uri uri : Objects.requireNonNull(allUris)) {
                    final String sourceFileType = AppUtils.getExtension(FileUtils.getFileName(this, uri));
                    // Compared ignoring case under Locale.US, so "M4A" with target "m4a" is
                    // skipped and its mark is cleared.
                    if (sourceFileType.toLowerCase(Locale.US).equals(targetFileType.toLowerCase(Locale.US))) {
                        StringHelper.logUriWithSuffix("Skipping ", uri, " as it's already in the target format.");
                        indeterminateProgress.removeLiveData(uri);
                    } else {
                        urisToConvert.add(uri);
                    }
                }
                // If every file was already in the target type, nothing runs and no notification
                // is shown.
                if (urisToConvert.isEmpty()) {
                    Logger2.logError("No recordings left to process");
                } else {
                    // The notification names only the first file to be converted.
                    runInForeground(FileUtils.getFileName(this, urisToConvert.get(0)), new ConvertRecordingsTask(
                            this,
                            urisToConvert,
                            parentUri,
                            targetFileType,
                            targetBitrate
                    ));
                }
            }
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Runs on the main thread as soon as the intent is delivered, before the queued
        // onHandleIntent call, so the files show as in progress while they wait. If both extras
        // are present, the list wins.
        super.onStart(intent, startId);
        if (intent != null) {
            if (intent.hasExtra("EXTRA_URIS")) {
                for (Uri uri : Objects.requireNonNull(intent.<Uri>getParcelableArrayListExtra("EXTRA_URIS"))) {
                    indeterminateProgress.setIndeterminate(uri);
                }
                RecorderHelpers.broadcastAction(EditRecordingIntentService.this, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            } else if (intent.hasExtra("EXTRA_URI")) {
                final Uri uri = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_URI"));
                indeterminateProgress.setIndeterminate(uri);
                RecorderHelpers.broadcastAction(EditRecordingIntentService.this, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Logger2.logInfo("onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }

    /**
     * finishSave calls this with the new file's URI; an IOException it throws is caught and
     * reported there.
     */
    public interface UriCallback {
        void onSaved(Uri uri) throws IOException;
    }
}
