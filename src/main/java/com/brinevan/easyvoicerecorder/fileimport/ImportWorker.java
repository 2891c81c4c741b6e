/*
 * Imports user-chosen files into the saved-recordings folder as foreground WorkManager work.
 * doWork() turns the input URIs into FileInfo records and notes the unreadable ones. importAll()
 * shows a progress notification and runs importFile() for each file, collecting skipped and failed
 * names along the way. Byte progress goes from StreamCopier through ImportProgressListener and
 * ProgressThrottle to the notification. onStopped() sets the cancellation flag that each
 * StreamCopier is built with. At the end, any problems are reported in one message or error
 * notification and the work returns failure.
 */
package com.brinevan.easyvoicerecorder.fileimport;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.jimurecord.phoenix.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AndroidUtils;
import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.ByteCounter;
import unnamed.CopyHelper;
import unnamed.FileImportHelper;
import unnamed.FileInfo;
import unnamed.FileInfoLoader;
import unnamed.FileStreams;
import unnamed.FileUtils;
import unnamed.ImportProgressListener;
import unnamed.Logger2;
import unnamed.NotificationController;
import unnamed.ProgressThrottle;
import unnamed.RecorderHelpers;
import unnamed.ServiceLocator;
import unnamed.StreamCopier;
import unnamed.StringHelper;
import unnamed.TransferCancelledException;
import unnamed.UriProgressTracker;

public final class ImportWorker extends Worker {
    public final FileImportHelper fileImportHelper;
    /**
     * The folder is read once at construction, so changing the setting during an import does not
     * redirect this run.
     */
    public final Uri destinationUri;
    public final AppPreferences fileOperations;
    public final NotificationController notificationHelper;
    public final UriProgressTracker uiNotifier;
    public final List<Uri> uris;
    /**
     * These three lists are filled during the run; importAll returns success only if all of them
     * stay empty.
     */
    public final List<String> notEnoughSpaceNames;
    public final List<String> failedNames;
    public final List<Uri> unreadableUris;
    /**
     * Every StreamCopier is built with this same flag, and onStopped() sets it.
     */
    public final AtomicBoolean cancelled;

    public ImportWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

        final AppComponent2 components = (AppComponent2) context;
        final ServiceLocator appComponent = components.serviceLocator;
        uiNotifier = appComponent.progressTracker;
        notificationHelper = appComponent.notificationController;
        fileImportHelper = (FileImportHelper) appComponent.eventQueue;
        fileOperations = appComponent.preferences;
        destinationUri = fileOperations.getSavedRecordingsFolder();
        // Each entry of the "URI_LIST" input is parsed in order, so imports follow the caller's
        // order.
        final String[] rawUris = getInputData().getStringArray("URI_LIST");
        uris = new ArrayList<>(rawUris.length);
        for (String uri : rawUris) {
            uris.add(Uri.parse(uri));
        }
        notEnoughSpaceNames = new ArrayList<>();
        failedNames = new ArrayList<>();
        unreadableUris = new ArrayList<>();
        cancelled = new AtomicBoolean(false);
    }

    public final void importFile(@NonNull FileInfo info, @NonNull Uri destinationParentUri, @NonNull CopyHelper progressCallback) throws IOException {
        // An unrecognised extension counts as a failure for the summary, and no destination file
        // is created.
        if (!AndroidUtils.isRecognizedExtension(info.name)) {
            Logger2.logInfo("Not importing " + info.uri + " with name " + info.name + " as the file extension is not recognized.");
            failedNames.add(info.name);
            return;
        }

        // The space check runs only when the size is known, and a negative free-space value does
        // not block. Example: free 100 and size 200 skips the file; free -1 proceeds.
        if (info.size != null) {
            final long freeSpace = FileUtils.getFreeSpace(getApplicationContext(), destinationParentUri);
            if (freeSpace >= 0 && freeSpace < info.size) {
                Logger2.logInfo("Not enough free space to import " + info.uri);
                notEnoughSpaceNames.add(info.name);
                return;
            }
        }

        // The empty destination file is created and announced before copying, so the list can show
        // it while progress is tracked.
        final Uri fileUri = FileUtils.createFile(getApplicationContext(), destinationParentUri, info.name);
        RecorderHelpers.broadcastAction(getApplicationContext(), "BROADCAST_FILE_LIST_NEEDS_REFRESH");

        try {
            // A known size gets determinate progress starting at 0; an unknown size gets an
            // indeterminate indicator.
            if (info.size != null) {
                uiNotifier.setProgress(fileUri, 0f);
            } else {
                uiNotifier.setIndeterminate(fileUri);
            }

            final StreamCopier copier = new StreamCopier(cancelled, new ImportProgressListener(this, info, progressCallback, fileUri));
            FileStreams.transferStreams(getApplicationContext(), info.uri, fileUri, copier);
        } catch (Exception e) {
            if (e instanceof TransferCancelledException) {
                Logger2.logError("Deleting " + fileUri + " since the transfer was cancelled: " + e);
            } else {
                Logger2.logErrorMessageWithThrowable("Couldn't import data from " + info.uri + " to " + fileUri + ". Deleting " + fileUri + " since the transfer was unsuccessful.", e);
            }
            if (FileUtils.deleteFile(getApplicationContext(), fileUri)) {
                Logger2.logInfo("Deleted " + fileUri);
            } else {
                Logger2.logError("Couldn't delete " + fileUri);
            }
            throw e;
        } finally {
            // The progress entry is removed whether the copy succeeded, failed or was cancelled.
            uiNotifier.removeLiveData(fileUri);
        }
    }

    @NonNull
    public final Result importAll(@NonNull List<FileInfo> infos) throws InterruptedException, ExecutionException {
        final WorkManager workManagerHelper = WorkManager.getInstance(getApplicationContext());
        // This intent lets the notification cancel this work, which leads to onStopped() setting
        // the cancellation flag.
        final PendingIntent cancelPendingIntent = workManagerHelper.createCancelPendingIntent(getId());
        // Notification id 17 is reused for every progress update. get() blocks until the work is
        // in the foreground, and its exceptions reach doWork(). infos.get(0) relies on doWork()
        // passing a non-empty list.
        setForegroundAsync(new ForegroundInfo(17,
                notificationHelper.builder.createImportNotification(infos.get(0).name, 0f, true, cancelPendingIntent))).get();

        // Unknown sizes count as 0; sizes 100, unknown and 300 total 400.
        long totalSize = 0;
        for (FileInfo info : infos) {
            totalSize += (info.size != null ? info.size : 0);
        }

        final ByteCounter counter = new ByteCounter();
        // The counter holds the bytes of files already processed, so overall progress is finished
        // bytes plus the current file's bytes over the total.
        counter.value = 0;
        for (FileInfo info : infos) {
            Logger2.logInfo("Starting import for " + info.uri);
            final long totalSizeF = totalSize;
            try {
                importFile(info, destinationUri, new ProgressThrottle(new CopyHelper() {
                    @Override
                    public void onProgress(long totalBytes, long bytesCopied) {
                        // Continuing the example: after 100 plus 0 bytes are finished, 150 bytes
                        // copied of the third file gives 250 / 400 = 0.625.
                        final float progress = (float) (counter.value + bytesCopied) / totalSizeF;
                        // Posted to the main-thread handler so notification updates happen there
                        // rather than on the copy thread.
                        FileInfoLoader.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notificationHelper.notificationManager.notify(17,
                                        notificationHelper.builder.createImportNotification(info.name, progress, false, cancelPendingIntent));
                            }
                        });
                    }
                }, 500L));
            } catch (TransferCancelledException txe) {
                Logger2.logInfo("User cancelled import: " + txe);
                return Result.failure();
            } catch (Exception e) {
                Logger2.logException(e);
                failedNames.add(info.name);
            }
            // The counter advances even for skipped or failed files, so progress still tracks
            // position in the list.
            counter.value += info.size != null ? info.size : 0;
        }

        // Advance progress to 100%.
        FileInfoLoader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (infos.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                notificationHelper.notificationManager.notify(17,
                        notificationHelper.builder.createImportNotification(infos.get(infos.size() - 1).name, 1f, true, cancelPendingIntent));
            }
        });

        // Only a run with no problem in any list returns success without a message.
        if (notEnoughSpaceNames.isEmpty() && failedNames.isEmpty() && unreadableUris.isEmpty()) {
            return Result.success();
        }

        FileInfoLoader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final FileImportHelper helper = fileImportHelper;
                final StringBuilder builder = new StringBuilder();
                // Sections are separated by blank lines only when a later section follows, so
                // there is no trailing separator.
                if (!notEnoughSpaceNames.isEmpty()) {
                    builder.append(getApplicationContext().getString(R.string.notEnoughFreeSpaceToImport,
                            getApplicationContext().getResources().getQuantityString(R.plurals.items,
                                    notEnoughSpaceNames.size(), notEnoughSpaceNames.get(0), notEnoughSpaceNames.size())));
                    if (!failedNames.isEmpty() || !unreadableUris.isEmpty()) {
                        builder.append("\n\n");
                    }
                }
                if (!failedNames.isEmpty()) {
                    builder.append(getApplicationContext().getString(R.string.errorOccurredWhileImporting,
                            getApplicationContext().getResources().getQuantityString(R.plurals.items,
                                    failedNames.size(), failedNames.get(0), failedNames.size())));
                    if (!unreadableUris.isEmpty()) {
                        builder.append("\n\n");
                    }
                }
                if (!unreadableUris.isEmpty()) {
                    builder.append(getApplicationContext().getResources().getQuantityString(R.plurals.couldNotReadUris,
                            unreadableUris.size(), unreadableUris.size()));
                }
                final String message = builder.toString();
                // Show the message directly if possible, otherwise as a notification
                if (helper.messageHelper.canShowMessage()) {
                    helper.messageHelper.showMessage(message);
                } else {
                    final NotificationController errorNotifications = helper.notificationHelper3;
                    errorNotifications.notificationManager.notify(18,
                            errorNotifications.builder.createSimpleErrorNotification(message));
                }
            }
        });

        // Any reported problem makes the whole work fail, even if other files were imported.
        return Result.failure();
    }

    @NonNull
    @Override
    public Result doWork() {
        final List<FileInfo> infos = new ArrayList<>();
        for (Uri uri : uris) {
            StringHelper.logUriWithSuffix("Checking uri ", uri, " for import");
            FileInfo info = null;
            // A URI that throws or yields null is recorded as unreadable, and the remaining URIs
            // are still checked.
            try {
                info = FileInfoLoader.getFileInfo(getApplicationContext(), uri);
            } catch (Exception e) {
                Logger2.logErrorMessageWithThrowable("Exception processing uri " + uri, e);
            }
            if (info != null) {
                Logger2.logInfo("Will import " + uri + ": " + info.name + ", size: " + info.size);
            } else {
                unreadableUris.add(uri);
            }
            if (info != null) {
                infos.add(info);
            }
        }

        // When nothing is readable the work fails before going to the foreground, so no summary
        // message is shown for the unreadable URIs.
        if (infos.isEmpty()) {
            Logger2.logInfo("Couldn't get any valid uris to import");
            return Result.failure();
        } else {
            try {
                return importAll(infos);
            } catch (InterruptedException | ExecutionException e) {
                Logger2.logErrorMessageWithThrowable("Couldn't run the import in the foreground", e);
                return Result.failure();
            } finally {
                // The refresh broadcast is sent however importAll ends, including after
                // exceptions.
                RecorderHelpers.broadcastAction(getApplicationContext(), "BROADCAST_FILE_LIST_NEEDS_REFRESH");
            }
        }
    }

    @NonNull
    @Override
    public Executor getBackgroundExecutor() {
        // The work runs on FileInfoLoader's executor instead of WorkManager's default one.
        return FileInfoLoader.executor;
    }

    @Override
    public void onStopped() {
        Logger2.logInfo("Work stopped");
        // The flag is set before calling super, so copies in progress can observe the stop.
        cancelled.set(true);
        super.onStopped();
    }
}
