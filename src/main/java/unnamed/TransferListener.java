/*
 * Passes one move or copy's events from FileSyncCoordinator to MoveCopyService's notifications.
 * onProgress rebuilds the progress notification and reposts it, throttled through lastUpdateMs,
 * which persists across calls. Each outcome callback hands its event unchanged to the service's
 * notificationFactory.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.brinevan.easyvoicerecorder.service.files.MoveCopyService;

/**
 * MoveCopyService's listener for one transfer: progress updates its foreground notification (id
 * 8), and the outcome is posted as a message notification by NotificationController.
 */
public final class TransferListener implements FileSyncCoordinator.Listener {
    /** Progress updates closer together than this are dropped, so the notification isn't flooded. */
    public static final long MIN_UPDATE_INTERVAL_MS = 500L;

    public final MoveCopyService service;
    public final boolean isMove;
    public long lastUpdateMs;

    public TransferListener(MoveCopyService service, boolean isMove) {
        this.service = service;
        this.isMove = isMove;
    }

    @Override
    public void onProgress(FileSyncCoordinator.TransferState state) {
        // elapsedRealtime is monotonic, so a wall-clock change can't stall or burst updates;
        // lastUpdateMs starts at 0, so the first call passes.
        final long now = SystemClock.elapsedRealtime();
        // A total of zero or less is skipped before the division below, which would otherwise
        // fail.
        if (now - lastUpdateMs < MIN_UPDATE_INTERVAL_MS || state.totalBytes <= 0) {
            return;
        }
        lastUpdateMs = now;
        // Scaled to 0..10000 like the notification's initial bar.
        final int value = (int) Math.min(10000L, state.bytesDone * 10000L / state.totalBytes);
        final Notification notification = service.notificationFactory.buildTransferProgressNotification(isMove);
        final Notification updated;
        // recoverBuilder exists from API 24; older devices get the freshly built notification
        // without the new progress value.
        if (Build.VERSION.SDK_INT >= 24) {
            updated = Notification.Builder.recoverBuilder(service, notification)
                    .setProgress(10000, value, false)
                    .build();
        } else {
            updated = notification;
        }
        final NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Reusing id 8 replaces the foreground notification instead of adding another.
            manager.notify(8, updated);
        }
    }

    @Override
    public void onRecordingInProgress(TransferEvents.RecordingInProgress event) {
        service.notificationFactory.showStopRecordingBeforeTransfer(event);
    }

    @Override
    public void onTransferIntoSelf(TransferEvents.TransferIntoSelf event) {
        service.notificationFactory.showCannotMoveIntoSelf(event);
    }

    @Override
    public void onNotEnoughSpace(TransferEvents.NotEnoughSpace event) {
        service.notificationFactory.showNotEnoughSpace(event);
    }

    @Override
    public void onFileNotTransferred(TransferEvents.FileNotTransferred event) {
        service.notificationFactory.showFileNotTransferred(event);
    }

    @Override
    public void onItemsTransferred(TransferEvents.ItemsTransferred event) {
        service.notificationFactory.showItemsTransferred(event);
    }
}
