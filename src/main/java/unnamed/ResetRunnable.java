package unnamed;

import com.brinevan.easyvoicerecorder.service.transcode.TranscoderIntentService;

/**
 * Runs on the main thread when a share request has been worked through, cancelled or not: the
 * progress notification is removed and the file lists reload, since the share cache changed.
 */
public final class ResetRunnable implements Runnable {
    public final TranscoderIntentService service;

    public ResetRunnable(TranscoderIntentService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.notificationFactory.notificationManager.cancel(10);
        RecorderHelpers.broadcastAction(service, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    }
}
