package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Unpins the given recordings. Runs on the pin executor.
 */
public final class UnpinFilesTask implements Runnable {
    public final ExportWorker worker;
    public final List<Uri> uris;

    public UnpinFilesTask(ExportWorker worker, List<Uri> uris) {
        this.worker = worker;
        this.uris = uris;
    }

    @Override
    public final void run() {
        worker.unpinNow(uris);
    }
}
