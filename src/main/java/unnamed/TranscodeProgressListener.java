package unnamed;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;

/**
 * Progress of preparing a share, as a fraction of the bytes of all its recordings: published to
 * the service's bound clients (progressLiveData) and shown in its foreground notification, which
 * is updated at most every NOTIFICATION_INTERVAL_MS.
 */
public final class TranscodeProgressListener implements ProgressListener {
    public static final long NOTIFICATION_INTERVAL_MS = 500L;

    public final TranscoderIntentService service;
    public final ShareRequest shareRequest;
    public long lastNotificationTime;

    public TranscodeProgressListener(TranscoderIntentService service, ShareRequest shareRequest) {
        this.service = service;
        this.shareRequest = shareRequest;
    }

    @Override
    public void onProgress(float progress) {
        // A total size of 0 gives NaN, shown as no progress.
        final float fraction = Float.isNaN(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        service.progressLiveData.postValue(fraction);
        final long now = System.currentTimeMillis();
        if (now - lastNotificationTime >= NOTIFICATION_INTERVAL_MS || fraction >= 1f) {
            lastNotificationTime = now;
            service.notificationFactory.notificationManager.notify(10,
                    service.notificationFactory.buildCompressingNotification(fraction, shareRequest));
        }
    }
}
