package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Finishes dropping the pins of recordings whose files are gone: their notifications are removed
 * on the main thread. The group summary goes too once no stickied file is left.
 */
public final class ExportCompletion implements Runnable {
    public final ExportWorker worker;
    public final List<Uri> pending;
    public final boolean hasStickiedFiles;

    public ExportCompletion(ExportWorker worker, List<Uri> pending, boolean hasStickiedFiles) {
        this.worker = worker;
        this.pending = pending;
        this.hasStickiedFiles = hasStickiedFiles;
    }

    @Override
    public final void run() {
        for (Uri uri : pending) {
            worker.notifications.cancelNotification(uri, hasStickiedFiles);
        }
        if (!pending.isEmpty()) {
            worker.executor.execute(new Runnable() {
                @Override
                public void run() {
                    worker.selection.removeAll(pending);
                }
            });
        }
    }
}
