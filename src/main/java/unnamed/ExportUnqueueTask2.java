/*
 * Takes a Uri out of the export queue when its status is anything other than not queued or
 * uploaded: it clears the stored export state, cancels the upload and posts a MediaScanTask on the
 * main thread. The status is looked up twice, each time with a new StateGetter.
 */
package unnamed;

import android.net.Uri;

import com.brinevan.easyvoicerecorder.service.AutoExportUploadService;

public final class ExportUnqueueTask2 implements Runnable {
    public final CacheSource queue;
    public final Uri uri;

    public ExportUnqueueTask2(CacheSource queue, Uri uri) {
        this.queue = queue;
        this.uri = uri;
    }

    @Override
    public final void run() {
        if (!(queue.getQueueStatus(uri, new StateGetter(queue, uri)) == ExportQueue.QueueStatus.NOT_QUEUED || queue.getQueueStatus(uri, new StateGetter(queue, uri)) == ExportQueue.QueueStatus.UPLOADED)) {
            StringHelper.logUriWithSuffix("Unqueuing ", uri, " from export");
            queue.database.clearExportState(uri);
            AutoExportUploadService.cancelUpload(uri);
            queue.mainHandler.post(new MediaScanTask(queue, uri));
        }
    }
}
