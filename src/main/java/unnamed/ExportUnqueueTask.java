/*
 * Removes one URI from export: clears its export state in the database, cancels any upload through
 * AutoExportUploadService, then posts a MediaScanTask for the same URI to the export's main
 * handler.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;

public final class ExportUnqueueTask implements Runnable {
    public final CacheSource export;
    public final Uri uri;

    public ExportUnqueueTask(CacheSource export, Uri uri) {
        this.export = export;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final var export = this.export;
        final var uri = this.uri;
        Logger2.logInfo("Unqueuing " + uri + " from export");
        export.database.clearExportState(uri);

        AutoExportUploadService.cancelUpload(uri);
        export.mainHandler.post(new MediaScanTask(export, uri));
    }
}
