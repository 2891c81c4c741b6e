package unnamed;

import com.brinevan.easyvoicerecorder.service.RecoveryService;

/**
 * Tells the file list to reload after a recovery attempt, whatever its outcome.
 */
public final class RefreshRunnable implements Runnable {
    public final RecoveryService service;

    public RefreshRunnable(RecoveryService service) {
        this.service = service;
    }

    @Override
    public void run() {
        RecorderHelpers.broadcastAction(service, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
    }
}
