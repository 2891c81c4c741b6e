package unnamed;

import android.net.Uri;

/**
 * Posts the pinned notification of a recording that was just pinned, titled with its name, and
 * stores the pin. Runs on the main thread; the database write goes to the pin executor.
 */
public final class SelectionAddedTask implements Runnable {
    public final ExportWorker worker;
    public final Uri uri;
    public final String name;

    public SelectionAddedTask(ExportWorker worker, Uri uri, String name) {
        this.worker = worker;
        this.uri = uri;
        this.name = name;
    }

    @Override
    public final void run() {
        // A file whose name cannot be read is still pinned, under its last path segment.
        final String title = name != null ? name : uri.getLastPathSegment();
        worker.notifications.showPinnedNotification(uri, title);
        worker.executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (worker.database) {
                    worker.database.markStickied(uri);
                }
            }
        });
    }
}
