package unnamed;

import android.net.Uri;

/**
 * Removes the pinned notification of a recording that was just unpinned, and clears the stored
 * pin. Runs on the main thread; the database write goes to the pin executor.
 */
public final class SelectionRemovedTask implements Runnable {
    public final ExportWorker worker;
    public final Uri uri;
    /**
     * True when no pin is left, so the group summary goes as well.
     */
    public final boolean isEmpty;

    public SelectionRemovedTask(ExportWorker worker, Uri uri, boolean isEmpty) {
        this.worker = worker;
        this.uri = uri;
        this.isEmpty = isEmpty;
    }

    @Override
    public final void run() {
        worker.notifications.cancelNotification(uri, !isEmpty);
        worker.executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (worker.database) {
                    worker.database.unmarkStickied(uri);
                }
            }
        });
    }
}
