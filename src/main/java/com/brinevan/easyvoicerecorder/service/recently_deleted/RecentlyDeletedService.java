/*
 * Each intent names a recording, its parent directory and its original size. The service copies
 * the recording's appended data into a new "_appended" file in that directory, marks the copy as
 * recently deleted, and then trims the original back to its original size. While this runs, the
 * progress tracker shows the source as indeterminate and the copy is registered as pending. Nested
 * finally blocks clear both entries and broadcast a file-list refresh on success and on failure. A
 * failure deletes the partial copy and posts an error notification. onCreate pulls all four
 * dependencies from the application's service locator.
 */
package com.brinevan.easyvoicerecorder.service.recently_deleted;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jimurecord.phoenix.R;

import java.util.Objects;

import unnamed.GoogleApplication;
import unnamed.AppendedDataCleaner;
import unnamed.AppUtils;
import unnamed.AudioAppendCopier;
import unnamed.FileStreams;
import unnamed.FileUtils;
import unnamed.Logger2;
import unnamed.NotificationHelper2;
import unnamed.NotificationController;
import unnamed.RecentlyDeletedManager;
import unnamed.RecorderHelpers;
import unnamed.StreamConsumerAdapter;
import unnamed.NotificationHelper;
import unnamed.UriProgressTracker;

/**
 * Service that moves the appended part of a recording into the recently deleted files
 * and then trims that part from the original recording.
 */
public class RecentlyDeletedService extends IntentService {
    public static final int SERVICE_ID = 0;
    /**
     * Main-thread handler, passed together with fileStore to AppendedDataCleaner.trimOriginal.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public NotificationHelper fileStore;
    public NotificationController notificationFactory;
    public UriProgressTracker recentlyDeletedStore;
    public RecentlyDeletedManager appendedPartRemover;

    public RecentlyDeletedService() {
        super(RecentlyDeletedService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fileStore = ((GoogleApplication) getApplication()).serviceLocator.notificationHelper;
        notificationFactory = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        recentlyDeletedStore = ((GoogleApplication) getApplication()).serviceLocator.progressTracker;
        appendedPartRemover = ((GoogleApplication) getApplication()).serviceLocator.recentlyDeleted;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            // startForeground is called with an empty name before any check, so the service is in
            // the foreground even when the intent is rejected below; the outermost finally leaves
            // the foreground on every path, early returns included.
            startForeground(26, notificationFactory.buildCancelledAppendNotification(""));
            if (intent == null) {
                Logger2.logError("Called with null intent");
                return;
            }

            // All three extras must be present; if any is missing the intent is logged and
            // dropped.
            if (!intent.hasExtra("BUNDLE_URI") || !intent.hasExtra("BUNDLE_PARENT_URI")
                    || !intent.hasExtra("BUNDLE_ORIGINAL_FILE_SIZE")) {
                Logger2.logError("Called with missing extras");
                return;
            }

            final Uri sourceUri = intent.getParcelableExtra("BUNDLE_URI");
            final Uri destinationUri = intent.getParcelableExtra("BUNDLE_PARENT_URI");
            // The default size is evaluated even though the extra is known to exist, so sourceUri
            // must be non-null here or requireNonNull throws.
            final long originalSize = intent.getLongExtra("BUNDLE_ORIGINAL_FILE_SIZE", FileUtils.getFileSize(this, Objects.requireNonNull(sourceUri)));
            final String displayName = FileUtils.getDisplayName(this, sourceUri);

            // Reposts the same notification id with the file's display name in place of the empty
            // placeholder.
            startForeground(26, notificationFactory.buildCancelledAppendNotification(displayName));

            Logger2.logInfo("Sending appended part for " + sourceUri + " with original size " + originalSize + " to the recently deleted...");

            // Undone by removeLiveData in the finally block, which runs whether the steps below
            // succeed or fail.
            recentlyDeletedStore.setIndeterminate(sourceUri);

            try {
                try {
                    // Copy the appended portion into a new file that is marked as recently deleted;
                    // afterwards the appended portion can be trimmed from the original file.
                    String extension = AppUtils.getFileExtension(displayName);
                    // The copy keeps the original's extension with "_appended" before it: a base
                    // name memo with extension m4a gives memo_appended.m4a.
                    String newFileName = AppUtils.removeExtension(displayName) + "_appended." + extension;
                    final Uri tempUri = FileUtils.createFile(this, Objects.requireNonNull(destinationUri), newFileName);
                    // tempUri stays registered as pending only while it is written; the finally
                    // block below removes it on success and on failure.
                    recentlyDeletedStore.addPendingUri(tempUri);

                    try {
                        try {
                            final AudioAppendCopier appendCopier = new AudioAppendCopier(extension, sourceUri, tempUri, originalSize);
                            FileStreams.transferStreams(this, sourceUri, tempUri, new StreamConsumerAdapter(appendCopier));

                            // The order matters: the copy is marked only after the transfer
                            // succeeds, and the original is trimmed last, so if the copy fails the
                            // appended data still exists in the original.
                            appendedPartRemover.markAsRecentlyDeleted(tempUri);

                            Logger2.logInfo("Now deleting the appended part from the original file.");
                            AppendedDataCleaner.trimOriginal(this, sourceUri, originalSize, fileStore, mainHandler);
                        } catch (Exception e) {
                            Logger2.logErrorMessageWithThrowable("Couldn't transfer appended data from " + sourceUri + " to " + tempUri + "; will delete " + tempUri, e);
                            if (!FileUtils.deleteFile(this, tempUri)) {
                                Logger2.logError("Couldn't delete " + tempUri);
                            }
                            throw e;
                        }
                    } finally {
                        recentlyDeletedStore.removePendingUri(tempUri);
                    }
                } catch (Exception e) {
                    // The exception is not rethrown: an error notification built from the
                    // controller's helper objects is posted instead, and the finally block still
                    // runs.
                    Logger2.logExceptionMessage("Couldn't send appended data in " + sourceUri
                            + " to the recently deleted.", e);
                    NotificationController helper = notificationFactory;
                    NotificationManager notificationManager = helper.notificationManager;
                    NotificationHelper2 notificationHelper = helper.builder;
                    Context context = notificationHelper.context;
                    notificationManager.notify(27,
                            notificationHelper.createErrorNotificationWithException(displayName,
                                    context.getString(R.string.failedToSendAppendedRecordingToRecentlyDeleted,
                                            context.getString(R.string.recentlyDeleted)), null).build());
                }
            } finally {
                // Clears the source's progress entry and asks file lists to reload, on success and
                // on failure alike.
                recentlyDeletedStore.removeLiveData(sourceUri);
                RecorderHelpers.broadcastAction(this, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            }
        } finally {
            stopForeground(true);
        }
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger2.logInfo("onTaskRemoved");
        super.onTaskRemoved(intent);
    }
}
