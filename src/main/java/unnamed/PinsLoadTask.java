package unnamed;

import androidx.core.util.Consumer;

/**
 * Finds out on the pin executor whether any recording is pinned and hands the answer to callback
 * on the main thread.
 */
public final class PinsLoadTask implements Runnable {
    public final ExportWorker worker;
    public final Consumer<Boolean> callback;

    public PinsLoadTask(ExportWorker worker, Consumer<Boolean> callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final boolean hasPins;
        // The database monitor guards every access, as elsewhere.
        synchronized (worker.database) {
            hasPins = worker.database.hasStickiedFiles();
        }
        worker.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.accept(hasPins);
            }
        });
    }
}
