package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues recordings for upload to the cloud destination (the "Upload to cloud" menu entry): marks
 * each one queued, starts the upload service when it can run, and tells the screens that show
 * upload states. Runs on the export queue's executor.
 */
public final class EnqueueExportsTask implements Runnable {
    public final CacheSource queue;
    public final List<Uri> uris;

    public EnqueueExportsTask(CacheSource queue, List<Uri> uris) {
        this.queue = queue;
        this.uris = new ArrayList<>(uris);
    }

    @Override
    public final void run() {
        for (Uri uri : uris) {
            StringHelper.logUriWithSuffix("Enqueuing ", uri, " for export");
            synchronized (queue.database) {
                // 1 is the stored value for QUEUED.
                queue.database.updateExportState(uri, 1, null);
            }
        }
        queue.startServiceIfNeeded();
        queue.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RecorderHelpers.broadcastCloudStateForManyFiles(queue.context);
            }
        });
    }
}
