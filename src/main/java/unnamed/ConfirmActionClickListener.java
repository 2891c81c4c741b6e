package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Confirms removing the cloud account: every auto-export destination is removed, the whole export
 * state is reset on the queue's work executor, and the queue stops its upload service since
 * nothing is left to upload to.
 */
public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    public final AppPreferences preferences;
    public final ExportQueue exportQueue;

    public ConfirmActionClickListener(AppPreferences preferences, ExportQueue exportQueue) {
        this.preferences = preferences;
        this.exportQueue = exportQueue;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger2.logInfo("Removing the auto-export destination");
        preferences.saveAutoExportDestinations(new ArrayList<>());
        if (exportQueue instanceof CacheSource) {
            ((CacheSource) exportQueue).executor.execute(new ClearStateRunnable((CacheSource) exportQueue));
            ((CacheSource) exportQueue).startServiceIfNeeded();
        }
    }
}
