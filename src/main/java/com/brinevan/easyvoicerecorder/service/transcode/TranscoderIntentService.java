/*
 * Prepares a share request on a background worker. Each WAV item is transcoded to M4A in a cache
 * directory, every other item is passed on unchanged, and the result is published through LiveData
 * and a main-thread callback. Clients bound through LocalBinder can observe progressLiveData and
 * resultLiveData or set cancelRequested, which both the transcoder and the item loop read. Each
 * request resets the cancel flag and both LiveData values, then holds a partial wake lock and a
 * foreground notification while it runs.
 */
package com.brinevan.easyvoicerecorder.service.transcode;

import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.FileCache;
import unnamed.FileUtils;
import unnamed.GoogleApplication;
import unnamed.Logger2;
import unnamed.NotificationController;
import unnamed.ProgressListener;
import unnamed.ResetRunnable;
import unnamed.ResultRunnable;
import unnamed.ServiceHolder;
import unnamed.ShareItem;
import unnamed.ShareRequest;
import unnamed.ShareResult;
import unnamed.ShareTranscoder;
import unnamed.TranscodeProgressListener;
import unnamed.OnceResult;

public class TranscoderIntentService extends IntentService {
    public static final String WAKE_LOCK_TAG = TranscoderIntentService.class.getName();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final IBinder binder = new LocalBinder();
    /**
     * Read from the worker and written by other threads; it is passed into transcodeToAac and
     * checked after each item. It is reset at the start of each request, so a cancel set before
     * that point does not affect the next request.
     */
    public final AtomicBoolean cancelRequested = new AtomicBoolean(false);
    /**
     * Overall fraction from 0 to 1, set with postValue because the work runs off the main thread.
     */
    public final MutableLiveData<Float> progressLiveData = new MutableLiveData<>();
    /**
     * Set to null at the start of a request and to a wrapped ShareResult only when the request
     * finishes without cancellation.
     */
    public final MutableLiveData<OnceResult<ShareResult>> resultLiveData = new MutableLiveData<>();
    public FileCache fileCache;
    public NotificationController notificationFactory;
    public PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;
    public AppPreferences preferences;

    public TranscoderIntentService() {
        super(TranscoderIntentService.class.getName());
    }

    @Override
    public IBinder onBind(Intent aIntent) {
        // Returns LocalBinder in place of IntentService's null, so clients in the same process can
        // reach this instance and its LiveData.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        fileCache = ((GoogleApplication) getApplication()).serviceLocator.tokenVault;
        notificationFactory = ((GoogleApplication) getApplication()).serviceLocator.notificationController;
        preferences = ((GoogleApplication) getApplication()).serviceLocator.preferences;
    }

    @Override
    public void onDestroy() {
        // Covers destruction during a run; releaseWakeLock does nothing if the lock is already
        // gone.
        releaseWakeLock();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // An intent without a share request is ignored before any wake lock or foreground state is
        // taken.
        if (!intent.hasExtra("EXTRA_SHARE_REQUEST")) {
            return;
        }

        final ShareRequest shareRequest = Objects.requireNonNull(intent.getParcelableExtra("EXTRA_SHARE_REQUEST"));

        // Resetting before any work means observers never see the previous request's cancel state,
        // progress or result.
        cancelRequested.set(false);
        progressLiveData.postValue(0f);
        resultLiveData.postValue(null);

        // Uses the same monitor as the synchronized releaseWakeLock.
        synchronized (this) {
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        WAKE_LOCK_TAG);
                wakeLock.acquire();
            }
        }

        startForeground(10, notificationFactory.buildCompressingNotification(0f, shareRequest));

        final boolean includeTags = preferences.includesMp3Tags();
        final ProgressListener progressListener = new TranscodeProgressListener(this, shareRequest);
        final List<ShareItem> items = shareRequest.items;
        final ArrayList<Uri> transcodedUris = new ArrayList<>();
        final ArrayList<Uri> originalUris = new ArrayList<>();
        final ArrayList<ShareItem> resultItems = new ArrayList<>();
        final Uri cacheDirUri = Uri.fromFile(fileCache.getDirectory());
        // Progress is measured in input bytes: the loop adds each original file's size and divides
        // by this total. For items of 3 MB and 1 MB, progress is 0.75 after the first and 1.0
        // after the second; the transcoder also receives processedSize and totalSize with the
        // listener.
        final long totalSize = FileUtils.getTotalFileSize(this, ShareItem.toUris(items));
        long processedSize = 0L;
        // The cache is cleared before any output file is created in its directory.
        fileCache.clear();

        // WAV files are transcoded to M4A; everything else is shared as it is.
        for (ShareItem item : items) {
            boolean transcoded = false;
            try {
                // The extension is compared case-insensitively, so an item named take.WAV is
                // transcoded too.
                if (AppUtils.getFileExtension(item.name).equalsIgnoreCase("wav")) {
                    final Uri outputUri = FileUtils.createFile(this, cacheDirUri, AppUtils.removeExtension(item.name) + ".m4a");
                    Logger2.logInfo("Transcoding " + item.uri + " to " + outputUri);
                    ShareTranscoder.transcodeToAac(this, item.uri, outputUri, processedSize, totalSize, includeTags,
                            cancelRequested, progressListener);
                    Logger2.logDebug("Transcoded " + item.uri + " to " + outputUri);
                    transcodedUris.add(outputUri);
                    final ShareItem transcodedItem = new ShareItem(outputUri, FileUtils.getDisplayName(this, outputUri));
                    resultItems.add(transcodedItem);
                    transcoded = true;
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
            if (!transcoded) {
                originalUris.add(item.uri);
                resultItems.add(item);
            }
            // The original item's size is added, not the output's, to match how totalSize was
            // computed.
            processedSize = FileUtils.getFileSize(this, item.uri) + processedSize;
            progressListener.onProgress((float) processedSize / totalSize);
            // After a cancel, the remaining items are skipped; the partial result is still built
            // below but is not published.
            if (cancelRequested.get()) {
                break;
            }
        }

        final ShareResult result = new ShareResult(shareRequest, transcodedUris, originalUris, resultItems);

        // Posted after every run, whether or not it was cancelled.
        mainHandler.post(new ResetRunnable(this));

        // A cancelled run publishes neither the final progress nor the result, so observers keep
        // the reset values.
        if (!cancelRequested.get()) {
            progressLiveData.postValue(1.0f);
            resultLiveData.postValue(new OnceResult<>(result));
            mainHandler.post(new ResultRunnable(this, result));
        }

        stopForeground(true);
        releaseWakeLock();
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        Logger2.logInfo("onTaskRemoved");
        super.onTaskRemoved(intent);
    }

    /**
     * Synchronized with the acquire block in onHandleIntent; clearing the field makes a repeated
     * call from onDestroy do nothing.
     */
    public final synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Hands bound clients this service instance through the ServiceHolder interface.
     */
    public class LocalBinder extends Binder implements ServiceHolder {
        @Override
        public Service getService() {
            return TranscoderIntentService.this;
        }
    }
}
