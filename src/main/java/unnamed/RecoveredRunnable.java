package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.RecoveryService;
import com.jimurecord.phoenix.R;

/**
 * Reports a recovered recording on the main thread. The file is announced to the media system
 * and queued for auto-export like a newly saved recording, and the user is told its new name.
 */
public final class RecoveredRunnable implements Runnable {
    public final RecoveryService service;
    public final String originalName;
    public final Uri recoveredUri;
    public final long durationMs;

    public RecoveredRunnable(RecoveryService service, String originalName, Uri recoveredUri, long durationMs) {
        this.service = service;
        this.originalName = originalName;
        this.recoveredUri = recoveredUri;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        Logger2.logInfo("Recovered " + originalName + " as " + recoveredUri + ", " + durationMs + " ms long");
        AndroidUtils.notifyFileChanged(service, recoveredUri);
        service.settings.enqueueExport(recoveredUri);
        final String recoveredName = FileUtils.getDisplayName(service, recoveredUri);
        service.tempFiles.showMessage(service.getString(R.string.recordingRecovered, originalName,
                recoveredName != null ? recoveredName : recoveredUri.toString()));
    }
}
