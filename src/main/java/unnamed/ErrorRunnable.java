package unnamed;

import com.brinevan.easyvoicerecorder.service.RecoveryService;
import com.jimurecord.phoenix.R;

/**
 * Tells the user, on the main thread, that an interrupted recording could not be recovered. Its
 * recovery file stays where it was.
 */
public final class ErrorRunnable implements Runnable {
    public final RecoveryService service;
    public final String displayName;

    public ErrorRunnable(RecoveryService service, String displayName) {
        this.service = service;
        this.displayName = displayName;
    }

    @Override
    public void run() {
        service.tempFiles.showMessage(service.getString(R.string.couldNotRecoverRecording, displayName));
    }
}
