package unnamed;

import android.content.Context;

import com.brinevan.easyvoicerecorder.service.RecorderService;

/**
 * What the recorder service's start-up check for interrupted and unfinished recordings uses,
 * taken from the service once it has its dependencies.
 */
public final class RecoveryStarter {
    public final Context context;
    public final RecordingPrefs storage;
    public final FileImportHelper recoveryHelper;
    public final AppPreferences preferences;

    public RecoveryStarter(RecorderService service) {
        this.context = service;
        this.storage = service.storage;
        this.recoveryHelper = service.recoveryHelper;
        this.preferences = service.preferences;
    }
}
