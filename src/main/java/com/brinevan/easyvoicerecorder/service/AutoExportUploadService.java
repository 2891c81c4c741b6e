/*
 * Uploads the recordings in the export queue to the first auto export destination on a single
 * worker thread. onStartCommand puts the service in the foreground, then either starts runPasses
 * on the worker or, if a pass is already running, asks for one more pass after it. runPasses
 * repeats runPass until no further pass is requested, then stops the service on the main thread.
 * runPass checks each queued file and the network before calling upload. The static upload state
 * is guarded by currentLock and shared with cancelUpload and reset, which other threads can call
 * to stop an upload in progress.
 */
package com.brinevan.easyvoicerecorder.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.documentfile.provider.DocumentFile;

import com.brinevan.easyvoicerecorder.model.AutoExportDestination;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppComponent2;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.CloudFile;
import unnamed.ExportQueue;
import unnamed.FileDatabase;
import unnamed.InputStreamHolder;
import unnamed.Logger2;
import unnamed.RecorderHelpers;
import unnamed.ServiceLocator;
import unnamed.TransferCancelledException;
import unnamed.UploadFailedNotifier;
import unnamed.UploadNotifiers;
import unnamed.WrappedIOException2;

/**
 * Uploads the recordings queued for export (FileDatabase state QUEUED) to the first auto export
 * destination, one at a time on a worker thread, with a progress notification. A file uploaded is
 * marked SUCCESSFUL with the uri of its cloud copy. Started by CacheSource through ServiceUtils;
 * stops itself once a pass over the queue ends.
 */
public class AutoExportUploadService extends Service {
    /** Id of the foreground progress notification. */
    public static final int NOTIFICATION_ID = 20;

    /**
     * Guards the three static fields below. They are static so that cancelUpload and reset can
     * reach the running upload without a service instance.
     */
    private static final Object currentLock = new Object();
    private static Uri currentUpload;
    private static boolean cancelRequested;
    /**
     * The stream a cancel closes; onStream replaces it with the stream the destination actually
     * reads.
     */
    private static InputStream currentStream;

    public ExportQueue cacheSource;
    public UploadNotifiers notifiers;
    public AppPreferences settings;
    public FileDatabase database;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * running, passRequested and lastStartId are only touched under synchronized (this). destroyed
     * is volatile because the worker reads it without that lock.
     */
    private boolean running;
    private boolean passRequested;
    private int lastStartId;
    private volatile boolean destroyed;

    /**
     * The recording being uploaded now, or null.
     */
    public static Uri getCurrentUpload() {
        synchronized (currentLock) {
            return currentUpload;
        }
    }

    /**
     * Stops the upload of uri if it is the one running; other uris are not affected.
     */
    public static void cancelUpload(Uri uri) {
        synchronized (currentLock) {
            if (uri != null && uri.equals(currentUpload)) {
                Logger2.logInfo("Cancelling upload of " + uri);
                cancelCurrentLocked();
            }
        }
    }

    /**
     * Stops whatever upload is running; called when the export queue is cleared.
     */
    public static void reset() {
        synchronized (currentLock) {
            if (currentUpload != null) {
                cancelCurrentLocked();
            }
        }
    }

    /**
     * Caller must hold currentLock. The flag is set before the stream is closed, so when the
     * closed stream makes createFile throw, the catch in upload already sees isCancelled() as true
     * and treats the failure as a cancel.
     */
    private static void cancelCurrentLocked() {
        cancelRequested = true;
        // Closing the stream ends a read or write blocked on it.
        if (currentStream != null) {
            try {
                currentStream.close();
            } catch (IOException e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application's service locator supplies the shared export queue, preferences and
        // database.
        final ServiceLocator services = ((AppComponent2) getApplication()).serviceLocator;
        cacheSource = services.exportQueue;
        settings = services.preferences;
        database = services.database;
        notifiers = new UploadNotifiers(services.notificationHelper, services.notificationController);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must go to the foreground at once.
        final AutoExportDestination destination = settings.getFirstAutoExportDestination();
        // This list only feeds the first notification. Math.max keeps the count at least 1: with
        // an empty queue the notification shows an empty name and a count of 1.
        final List<Uri> queued = database.getAllUris();
        startForeground(NOTIFICATION_ID, notifiers.notificationHelper.buildPreparingUploadNotification(
                destination != null ? destination.nickName : "",
                queued.isEmpty() ? "" : getName(queued.get(0)), Math.max(1, queued.size())));
        // The lock pairs with the final check in runPasses. Without it, a start could arrive
        // between the worker's last passRequested check and running = false, and be lost.
        synchronized (this) {
            lastStartId = startId;
            if (running) {
                // The running pass may have read the queue already: run another one after it.
                passRequested = true;
            } else {
                running = true;
                worker.execute(this::runPasses);
            }
        }
        // The service is not restarted if killed. The files stay QUEUED in the database until the
        // next start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Set before reset, so the worker sees it when the closed stream wakes it: upload then
        // returns false and the loop ends.
        destroyed = true;
        reset();
        // shutdown does not interrupt the task that is running; that task ends through destroyed
        // and the cancel above.
        worker.shutdown();
        super.onDestroy();
    }

    private void runPasses() {
        while (true) {
            synchronized (this) {
                // Cleared before the pass reads the queue, so any start during the pass asks for
                // one more pass.
                passRequested = false;
            }
            try {
                runPass();
            } catch (Exception e) {
                Logger2.logException(e);
            }
            synchronized (this) {
                if (!passRequested || destroyed) {
                    running = false;
                    final int startId = lastStartId;
                    // stopSelf(startId) uses the newest id seen. The platform ignores it if a
                    // newer start has arrived since.
                    mainHandler.post(() -> {
                        stopForeground(true);
                        stopSelf(startId);
                    });
                    return;
                }
            }
        }
    }

    /**
     * Uploads each queued recording once. Stops early when the destination is gone, the network
     * no longer allows uploads, or an upload fails; the files left stay queued.
     */
    private void runPass() {
        final AutoExportDestination destination = settings.getFirstAutoExportDestination();
        if (destination == null) {
            Logger2.logInfo("No auto export destination, nothing to upload");
            return;
        }
        final List<Uri> queued;
        synchronized (database) {
            queued = database.getAllUris();
        }
        // Counts this file and the ones after it, for the notification. With three queued, the
        // first shows 3 and the second shows 2. Skipped files also lower the count.
        int remaining = queued.size();
        for (Uri uri : queued) {
            if (destroyed) {
                return;
            }
            final FileDatabase.QueueState state;
            synchronized (database) {
                state = database.getExportState(uri);
            }
            // Unqueued since the queue was read.
            if (state != FileDatabase.QueueState.QUEUED) {
                remaining--;
                continue;
            }
            final ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checked before each file, so a lost network or leaving Wi-Fi ends the pass instead
            // of failing every file in turn.
            if (settings.shouldUploadOnlyOverWifi() ? !AppUtils.isWifiConnected(connectivityManager)
                    : !AppUtils.isNetworkConnected(connectivityManager)) {
                Logger2.logInfo("Connectivity lost, stopping uploads");
                return;
            }
            // A false result ends the pass, and the rest of the queue stays queued for a later
            // start.
            if (!upload(uri, destination, remaining)) {
                return;
            }
            remaining--;
        }
    }

    /**
     * Uploads one recording. Returns false when the pass should stop.
     */
    private boolean upload(final Uri uri, final AutoExportDestination destination, final int remaining) {
        // file: uris are read straight from disk; every other scheme goes through the document
        // provider.
        final DocumentFile document = "file".equals(uri.getScheme()) && uri.getPath() != null
                ? DocumentFile.fromFile(new File(uri.getPath()))
                : DocumentFile.fromSingleUri(this, uri);
        // A missing recording is dropped from the queue. Returning true lets the pass carry on
        // with the next file.
        if (document == null || !document.exists()) {
            Logger2.logInfo("Recording " + uri + " no longer exists, removing it from the export queue");
            synchronized (database) {
                database.clearExportState(uri);
            }
            RecorderHelpers.broadcastCloudStateForFile(this, uri);
            return true;
        }
        final String name = document.getName() != null ? document.getName() : uri.getLastPathSegment();
        final String mimeType = document.getType() != null ? document.getType() : "application/octet-stream";
        // DocumentFile gives 0 for a length or time it can't determine.
        final long size = document.length();
        final long lastModified = document.lastModified();

        final InputStream in;
        try {
            in = getContentResolver().openInputStream(uri);
        } catch (IOException e) {
            Logger2.logErrorMessageWithThrowable("Could not open " + uri + " for upload", e);
            // Failing to open the file ends the pass, and the file stays queued.
            return false;
        }
        // Published before the broadcast, so listeners see this uri as the current upload.
        // cancelRequested is cleared so a cancel aimed at the previous file does not stop this
        // one.
        synchronized (currentLock) {
            currentUpload = uri;
            cancelRequested = false;
            currentStream = in;
        }
        RecorderHelpers.broadcastCloudStateForFile(this, uri);
        final NotificationManager notificationManager = notifiers.notificationHelper.notificationManager;
        notificationManager.notify(NOTIFICATION_ID, notifiers.notificationHelper.buildUploadProgressNotification(
                destination, 0f, uri, name, remaining));

        final CloudFile.ProgressListener progressListener = new CloudFile.ProgressListener() {
            @Override
            public long getInterval() {
                return 1000L;
            }

            @Override
            public void onProgress(long bytesDone, long bytesTotal) {
                // Progress is a fraction clamped to 1. For 512 of 2048 bytes it is 0.25; an
                // unknown total of 0 gives 0.
                final float progress = bytesTotal > 0 ? Math.min(1f, bytesDone / (float) bytesTotal) : 0f;
                notificationManager.notify(NOTIFICATION_ID, notifiers.notificationHelper.buildUploadProgressNotification(
                        destination, progress, uri, name, remaining));
            }
        };
        final CloudFile.CancelSignal cancelSignal = new CloudFile.CancelSignal() {
            @Override
            public boolean isCancelled() {
                synchronized (currentLock) {
                    return cancelRequested;
                }
            }

            @Override
            public void onStream(CloudFile.Source.InputStreamSource source) {
                // The stream actually sent is the one a cancel must close.
                if (source instanceof InputStreamHolder) {
                    synchronized (currentLock) {
                        currentStream = ((InputStreamHolder) source).stream;
                    }
                }
            }

            @Override
            public boolean shouldRetry() {
                // Retries are allowed only while the upload is not cancelled and the service is
                // alive.
                return !isCancelled() && !destroyed;
            }
        };

        try {
            Logger2.logInfo("Uploading " + uri + " to " + destination.nickName);
            final CloudFile<?> created = destination.destination.createFile(name, mimeType, in, size,
                    lastModified, progressListener, cancelSignal, new CloudFile.CreateOption[0]);
            cacheSource.startTransientUpload(uri, created.getUri());
            Logger2.logInfo("Uploaded " + uri);
            return true;
        } catch (Exception e) {
            // A cancel of a single file lets the pass go on to the next one; a cancel caused by
            // onDestroy ends the pass.
            if (cancelSignal.isCancelled() || e instanceof TransferCancelledException) {
                Logger2.logInfo("Upload of " + uri + " cancelled");
                return !destroyed;
            }
            // A refused credential is reported to the user from the main thread; any other failure
            // is only logged. Both kinds end the pass.
            if (isCredentialFailure(e)) {
                Logger2.logErrorMessageWithThrowable("Credentials of " + destination.nickName + " were refused", e);
                mainHandler.post(new UploadFailedNotifier(this, uri, destination));
            } else {
                Logger2.logErrorMessageWithThrowable("Upload of " + uri + " failed, it stays queued", e);
            }
            return false;
        } finally {
            // Cleared first, so a late cancelUpload for this uri no longer matches and has nothing
            // left to close.
            synchronized (currentLock) {
                currentUpload = null;
                cancelRequested = false;
                currentStream = null;
            }
            try {
                // Close may throw if a cancel already closed the stream; that is ignored.
                in.close();
            } catch (IOException e) {
                // Already closed by a cancel.
            }
            RecorderHelpers.broadcastCloudStateForFile(this, uri);
        }
    }

    /**
     * The cloud clients wrap a refused or expired credential in WrappedIOException2.
     */
    private static boolean isCredentialFailure(Throwable e) {
        // Walks the cause chain. For example, an IOException that wraps a WrappedIOException2
        // counts as a credential failure.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof WrappedIOException2) {
                return true;
            }
            // Stops on an exception that names itself as its cause, so the loop can't spin
            // forever.
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /**
     * Used only for the preparing notification. If neither the document nor the uri gives a name,
     * String.valueOf turns the null last segment into the text "null".
     */
    private String getName(Uri uri) {
        final DocumentFile document = "file".equals(uri.getScheme()) && uri.getPath() != null
                ? DocumentFile.fromFile(new File(uri.getPath()))
                : DocumentFile.fromSingleUri(this, uri);
        final String name = document != null ? document.getName() : null;
        return name != null ? name : String.valueOf(uri.getLastPathSegment());
    }
}
