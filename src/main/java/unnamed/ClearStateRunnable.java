/*
 * Clears export bookkeeping in a fixed order: runs the database's reset-export statement, resets
 * AutoExportUploadService, empties the upload tracker's entries and nulls the pending export
 * destination, locking each shared object only for its own step.
 */
package unnamed;

import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;

public final class ClearStateRunnable implements Runnable {
    public final CacheSource owner;

    @Override
    public final void run() {
        CacheSource cacheSource = owner;
        FileDatabase fileDatabase = cacheSource.database;

        synchronized (fileDatabase) {
            FileDatabase.runStatement(fileDatabase.resetExportStateStatement);
        }

        AutoExportUploadService.reset();
        UploadTracker uploadTracker = cacheSource.uploadTracker;

        synchronized (uploadTracker) {
            uploadTracker.entries.clear();
        }

        ExportDestinationHolder exportDestinationHolder = cacheSource.pendingAction;

        synchronized (exportDestinationHolder) {
            exportDestinationHolder.current = null;
        }

        // Posted after every reset, so the DeferredNotifier sees the cleared state.
        cacheSource.mainHandler.post(new DeferredNotifier(cacheSource));
    }

    public ClearStateRunnable(CacheSource owner) {
        this.owner = owner;
    }
}
