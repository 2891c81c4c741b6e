/*
 * Recovers interrupted recordings in a background service: startRecovery packs source URIs and
 * their parent folder into an intent, and onHandleIntent unpacks it and calls recoverFile for each
 * URI in turn. recoverFile first tries to remux the audio track into a new m4a file in the home
 * folder; if that fails, it moves the original there, and if the move fails, it copies it and
 * deletes the source. Results and errors are posted to the main thread through mainHandler, and a
 * refresh broadcast follows every file. onCreate must fill the helper fields from the
 * application's service locator before any intent is handled.
 */
package com.brinevan.easyvoicerecorder.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.GoogleApplication;
import unnamed.AppUtils;
import unnamed.DocumentFileUtils;
import unnamed.FileCopier;
import unnamed.FileDatabase;
import unnamed.FileNameUtils;
import unnamed.Logger2;
import unnamed.MediaUtils;
import unnamed.NoOpProgressListener;
import unnamed.NotificationController;
import unnamed.StorageFolderManager;
import unnamed.RecoveryException;
import unnamed.NotificationHelper;
import unnamed.ExportQueue;
import unnamed.UriProgressTracker;
import unnamed.RecoveredRunnable;
import unnamed.RefreshRunnable;
import unnamed.ErrorRunnable;
import unnamed.CopyFailureListener;

public class RecoveryService extends IntentService {
    /**
     * Extra keys shared by startRecovery, which writes them, and onHandleIntent, which reads them
     * back.
     */
    private static final String BUNDLE_PARENT_URI = "BUNDLE_PARENT_URI";
    private static final String BUNDLE_URIS = "BUNDLE_URIS";
    /**
     * onHandleIntent runs on the IntentService worker thread, so the result, refresh and error
     * runnables are posted through this handler to the main looper.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to true only after the intent has passed its checks, and back to false after the loop
     * has finished.
     */
    public final AtomicBoolean isRecovering = new AtomicBoolean(false);
    public NotificationController notifications;
    public NotificationHelper tempFiles;
    public ExportQueue settings;
    public FileDatabase recorderUi;
    public UriProgressTracker fileManager;
    public StorageFolderManager tempUriSource;

    public RecoveryService() {
        super(RecoveryService.class.getName());
    }

    public static void startRecovery(final Context context, final ArrayList<Uri> uris,
                                     final Uri parentUri) {
        final var intent = new Intent(context, RecoveryService.class);
        intent.putParcelableArrayListExtra(BUNDLE_URIS, uris);
        intent.putExtra(BUNDLE_PARENT_URI, parentUri);
        // On Oreo and later a service started with startForegroundService must call
        // startForeground soon after, which onHandleIntent does as its first step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public final Uri copyToRecoveryFile(final Uri src, final Uri tempParentFolder,
                                        final String recoveryFileName) throws IOException {
        // A fresh AtomicBoolean that nothing else holds, so this copy is never flagged by any
        // outside code, and progress callbacks go to a no-op listener.
        final var copier = new FileCopier(this, src, fileManager,
                new AtomicBoolean(false), NoOpProgressListener.INSTANCE,
                CopyFailureListener.INSTANCE);
        final var dest = copier.copyFile(tempParentFolder, recoveryFileName);
        Logger2.logInfo("Transferred " + src + " to " + dest);
        // The source is deleted only after copyFile has returned; if it throws, the source is
        // kept.
        deleteFile(src);
        return dest;
    }

    /**
     * Does nothing for a file that no longer exists, such as a source that was already moved away,
     * and only logs a failed delete instead of throwing.
     */
    public final void deleteFile(final Uri file) {
        if (DocumentFileUtils.exists(this, file)) {
            Logger2.logInfo("Deleting " + file);
            if (!DocumentFileUtils.delete(this, file)) {
                Logger2.logError("Couldn't delete " + file);
            }
        }
    }

    public final void recoverFile(final Uri srcToRecover,
                                  final Uri originalRecordingParentFolder,
                                  final Uri tempFolder) {
        Logger2.logInfo("Starting recovery for " + srcToRecover);
        final String displayName = DocumentFileUtils.getDisplayName(this, srcToRecover);
        try {
            // Two target names are built: remuxing always writes m4a, while a move or copy keeps
            // the original container. For example, "take.aac" gives "take_recovered.m4a" and
            // "take_recovered.aac".
            final var recoveryFileName = FileNameUtils.removeExtension(displayName) + "_recovered.m4a";
            final var recoveryFullFileName = FileNameUtils.removeExtension(displayName) + "_recovered." +
                    FileNameUtils.getExtension(displayName);

            Uri recoveredUri = DocumentFileUtils.createFile(this, tempFolder, recoveryFileName);
            Logger2.logInfo("Recovering " + srcToRecover + " + to " + recoveredUri);

            try {
                // Marks the target as in progress with no known percentage; the finally block
                // below removes this entry again.
                fileManager.setIndeterminate(recoveredUri);

                try {
                    final var extractor = MediaUtils.createExtractor(this, srcToRecover);
                    try {
                        final var audioTrackIndex = MediaUtils.selectAudioTrack(extractor, srcToRecover);
                        final var format = extractor.getTrackFormat(audioTrackIndex);

                        extractor.selectTrack(audioTrackIndex);
                        final var muxerWrapper = MediaUtils.createMuxerWrapper(this, recoveredUri);
                        final var trackIndex = muxerWrapper.addTrack(format);
                        muxerWrapper.codec.start();

                        // The sample buffer is reused for every sample: offset stays 0, and size
                        // is whatever readSampleData returned for the current sample.
                        final var maxBufferSize = 8192;
                        final var inputBuffer = ByteBuffer.allocate(maxBufferSize);
                        final var bufferInfo = new MediaCodec.BufferInfo();
                        try {
                            // getSampleTime returns -1 once the extractor has no more samples,
                            // which ends the copy loop.
                            while (extractor.getSampleTime() != -1) {
                                final var presentationTimeUs = extractor.getSampleTime();
                                final var bufferSize = extractor.readSampleData(inputBuffer, 0);
                                bufferInfo.flags = extractor.getSampleFlags();
                                bufferInfo.offset = 0;
                                bufferInfo.presentationTimeUs = presentationTimeUs;
                                bufferInfo.size = bufferSize;
                                muxerWrapper.writeSample(trackIndex, inputBuffer, bufferInfo);
                                extractor.advance();
                            }
                        } finally {
                            // The codec is stopped and released even if a write fails, so the
                            // exception reaches the fallback without the codec being left running.
                            muxerWrapper.codec.stop();
                            muxerWrapper.codec.release();
                        }
                    } finally {
                        extractor.release();
                    }

                    final var recoveryDuration = AppUtils.getAudioDurationMillis(this, recoveredUri);

                    // A remux that runs without throwing can still yield an unreadable file;
                    // throwing here sends that case to the same move/copy fallback.
                    if (recoveryDuration <= 0) {
                        throw new RecoveryException("Recovery apparently failed, as duration is <= 0");
                    }
                } catch (Exception e) {
                    // Remuxing failed: fall back to moving, then to copying the original file
                    Logger2.logErrorMessageWithThrowable("Couldn't remux " + srcToRecover + " to " +
                            recoveredUri + ", will try a move", e);
                    // The partial m4a and its progress entry are removed here because recoveredUri
                    // is reassigned below, and the outer finally then only clears the URI that is
                    // finally used.
                    deleteFile(recoveredUri);
                    fileManager.removeLiveData(recoveredUri);
                    var movedUri = DocumentFileUtils.moveFile(this,
                            srcToRecover, originalRecordingParentFolder, tempFolder, recoveryFullFileName);
                    // A null result from moveFile is taken as a failed move; the copy that follows
                    // throws IOException on failure, and the outer catch reports it.
                    if (movedUri == null) {
                        Logger2.logError("Couldn't move recovery file " + srcToRecover + " to " +
                                recoveredUri + "; will try a copy + delete");
                        movedUri = copyToRecoveryFile(srcToRecover, tempFolder, recoveryFullFileName);
                    }
                    recoveredUri = movedUri;
                }

                Logger2.logInfo("Recovered file " + srcToRecover + " to " + recoveredUri);

                final var duration = AppUtils.getAudioDurationMillis(this, recoveredUri);
                // Runs on every path that reaches it; after a successful move the source is
                // normally gone, so the existence check in deleteFile makes this a no-op.
                deleteFile(srcToRecover);

                mainHandler.post(new RecoveredRunnable(this, displayName,
                        recoveredUri, duration));
            } finally {
                fileManager.removeLiveData(recoveredUri);
                mainHandler.post(new RefreshRunnable(this));
            }
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Error while recovering file " + srcToRecover, e);
            mainHandler.post(new ErrorRunnable(this, displayName));
        } finally {
            // Sent whether recovery succeeded or failed, after the main-thread runnables have been
            // posted.
            AppUtils.broadcastAction(this, "BROADCAST_REFRESH_RECORDER_UI");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These lookups run before any intent is handled; onHandleIntent and recoverFile rely on
        // notifications, tempUriSource and fileManager being set.
        notifications = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        tempFiles = ((GoogleApplication) getApplication()).serviceLocator.notificationHelper;
        settings = ((GoogleApplication) getApplication()).serviceLocator.exportQueue;
        recorderUi = ((GoogleApplication) getApplication()).serviceLocator.database;
        fileManager = ((GoogleApplication) getApplication()).serviceLocator.progressTracker;
        tempUriSource = ((GoogleApplication) getApplication()).serviceLocator.storageFolders;
    }

    @Override
    public void onHandleIntent(final Intent workIntent) {
        try {
            final var recoveringBuilder = notifications.builder;
            // startForeground is called before the intent is checked, so even an invalid intent
            // meets the foreground-service rule for startForegroundService.
            startForeground(15,
                    recoveringBuilder
                            .createProgressNotification(
                                    recoveringBuilder.context.getString(R.string.recordingInterruptedNotificationText),
                                    recoveringBuilder.context.getString(R.string.recoveringInterruptedRecordingsNotificationTitle),
                                    0, 0, true)
                            .build());

            if (workIntent == null) {
                Logger2.logError("Called with null intent");
                return;
            }

            if (!workIntent.hasExtra(BUNDLE_URIS)) {
                Logger2.logError("Called with null files");
                return;
            }

            // A present key whose value is null throws here; the finally block still removes the
            // foreground notification.
            final ArrayList<Uri> files = Objects.requireNonNull(workIntent.getParcelableArrayListExtra(BUNDLE_URIS));

            if (files.isEmpty()) {
                Logger2.logError("Called with empty files list");
                return;
            }

            final Uri originalRecordingParentFolder =
                    Objects.requireNonNull(workIntent.getParcelableExtra(BUNDLE_PARENT_URI));
            isRecovering.set(true);
            Logger2.logInfo("Starting recovery for files");
            // All recovered files go to the same home folder, which is read once for the whole
            // batch.
            final var tempFolder = tempUriSource.getHomeFolder();
            for (final Uri file : files) {
                recoverFile(file, originalRecordingParentFolder, tempFolder);
            }
        } finally {
            // Removes the progress notification on every exit, including the early returns and
            // exceptions.
            stopForeground(true);
        }
        isRecovering.set(false);
    }

    @Override
    public void onTaskRemoved(final Intent rootIntent) {
        // Only logs; the work already queued keeps running after the task is removed.
        Logger2.logInfo("onTaskRemoved");
        super.onTaskRemoved(rootIntent);
    }
}
