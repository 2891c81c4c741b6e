/*
 * Wraps a CopyHelper so that, during an import copy, progress goes both to the wrapped helper and
 * to the worker's UI notifier for this URI, as a fraction of the file size.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.fileimport.ImportWorker;

public final class ImportProgressListener implements CopyHelper {
    public final CopyHelper delegate;
    public final FileInfo sizeInfo;
    public final Uri uri;
    public final ImportWorker worker;

    public ImportProgressListener(ImportWorker worker, FileInfo sizeInfo, CopyHelper delegate, Uri uri) {
        this.worker = worker;
        this.sizeInfo = sizeInfo;
        this.delegate = delegate;
        this.uri = uri;
    }

    @Override
    public final void onProgress(long increment, long copiedSoFar) {
        // Progress is only reported when the total size is known.
        if (this.sizeInfo.size != null) {
            this.delegate.onProgress(increment, copiedSoFar);
            // The fraction uses float division, so 512 of 2048 bytes gives 0.25 rather than 0.
            // When the size is null, nothing is forwarded, not even to the delegate.
            this.worker.uiNotifier.setProgress(this.uri, (float) copiedSoFar / (float) this.sizeInfo.size.longValue());
        }
    }

}
