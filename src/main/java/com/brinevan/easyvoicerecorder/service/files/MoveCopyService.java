/*
 * Runs file move or copy transfers into a destination directory on a background worker while a
 * foreground progress notification is shown. startMoveCopy packs the request and destination Uri
 * into an intent, and IntentService queues it. onHandleIntent takes one intent at a time, holds a
 * partial wake lock and hands the work to the shared FileSyncCoordinator with a TransferListener.
 * A stop action never enters the queue: onStartCommand sets the coordinator's cancel flag instead,
 * which relies on the dependencies fetched in onCreate.
 */
package com.brinevan.easyvoicerecorder.service.files;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;

import java.util.Objects;

import unnamed.FileSyncCoordinator;
import unnamed.FileUtils;
import unnamed.GoogleApplication;
import unnamed.Logger2;
import unnamed.NotificationController;
import unnamed.TransferListener;
import unnamed.TransferRequest;
import unnamed.VersionCompat;

public class MoveCopyService extends IntentService {
    /**
     * The same name is used for the worker thread and as the wake lock tag.
     */
    public static final String SERVICE_NAME = MoveCopyService.class.getName();

    public NotificationController notificationFactory;
    public FileSyncCoordinator transferManager;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    public MoveCopyService() {
        super(SERVICE_NAME);
    }

    /**
     * On API 26 and above the service is started with startForegroundService, which obliges it to
     * call startForeground soon after; onHandleIntent does this before the transfer begins.
     */
    public static void startMoveCopy(Context context, TransferRequest transferRequest, Uri destinationDir) {
        Intent intent = new Intent(context, MoveCopyService.class);
        intent.setAction("ACTION_DO_MOVECOPY");
        intent.putExtra("EXTRA_REQUEST", transferRequest);
        intent.putExtra("EXTRA_DESTINATION_DIR", destinationDir);
        Object lock = VersionCompat.lock;
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationFactory = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        // The cast assumes the locator's requestTracker is a FileSyncCoordinator; any other type
        // fails here with a ClassCastException.
        transferManager = (FileSyncCoordinator) ((GoogleApplication) getApplication()).serviceLocator.requestTracker;
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.logInfo("onStartCommand: " + intent);
        // Every intent except the stop action goes to IntentService, which queues it for
        // onHandleIntent. Stop is handled here on the main thread so that it reaches a transfer
        // already running on the worker instead of waiting in the queue behind it.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals("ACTION_STOP_CURRENT")) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            Logger2.logInfo("Stopping current transfer from onStartCommand");
            transferManager.cancelRequested.set(true);
            // stopSelfResult stops the service only if startId is the most recent start, so
            // transfers queued after this stop request still run.
            stopSelfResult(startId);
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.logInfo("onDestroy");
        // Covers the case where the service is destroyed while a transfer still holds the wake
        // lock or the foreground state.
        releaseWakeLock();
        stopForeground(true);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        Objects.requireNonNull(intent);
        // A missing extra throws here, before the wake lock is taken and outside the try block.
        TransferRequest request = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_REQUEST"));
        Uri destinationDir = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_DESTINATION_DIR"));
        String destinationDirName = FileUtils.getDisplayName(this, destinationDir);

        Logger2.logInfo("Received move/copy request " + request + " to destination dir " + destinationDir);

        final boolean isMove = (request.type == TransferRequest.TransferType.MOVE);
        final Notification notification = notificationFactory.buildTransferProgressNotification(isMove);
        startForeground(8, notification);

        // A new lock is created only when none is held, so a lock that is still held is never
        // overwritten and lost.
        if (wakeLock == null || !wakeLock.isHeld()) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    SERVICE_NAME);
            wakeLock.acquire();
        }

        // The finally block releases the wake lock and leaves the foreground state whether
        // startTransfer returns or throws.
        try {
            transferManager.startTransfer(request, destinationDir, destinationDirName, new TransferListener(this, isMove));
        } finally {
            Logger2.logInfo("Finished processing transfer");
            releaseWakeLock();
            stopForeground(true);
        }
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger2.logInfo("onTaskRemoved");
        super.onTaskRemoved(intent);
    }

    /**
     * Synchronized because onDestroy on the main thread and onHandleIntent on the worker both call
     * it; clearing the field makes a second call do nothing.
     */
    public final synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
