/*
 * Puts the one recovery file in a one-element list, as startRecovery takes a list, and starts
 * recovery into the given folder.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.RecoveryService;

import java.util.ArrayList;

/**
 * Starts the recovery service for one recovery file in the recovery folder.
 */
public final class RecoveryRequestTask implements Runnable {
    public final Context context;
    public final Uri recoveryUri;
    public final Uri recoveryFolder;

    public RecoveryRequestTask(Context context, Uri recoveryUri, Uri recoveryFolder) {
        this.context = context;
        this.recoveryUri = recoveryUri;
        this.recoveryFolder = recoveryFolder;
    }

    @Override
    public void run() {
        final ArrayList<Uri> uris = new ArrayList<>();
        uris.add(recoveryUri);
        // Any exception is logged and dropped, so a failed start doesn't escape run.
        try {
            RecoveryService.startRecovery(context, uris, recoveryFolder);
        } catch (Exception e) {
            Logger2.logErrorMessageWithThrowable("Could not start recovery of " + recoveryUri, e);
        }
    }
}
