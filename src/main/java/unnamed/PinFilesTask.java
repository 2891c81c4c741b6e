package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Pins the given recordings. Runs on the pin executor.
 */
public final class PinFilesTask implements Runnable {
    public final ExportWorker worker;
    public final List<Uri> uris;

    public PinFilesTask(ExportWorker worker, List<Uri> uris) {
        this.worker = worker;
        this.uris = uris;
    }

    @Override
    public final void run() {
        worker.pinNow(uris);
    }
}
