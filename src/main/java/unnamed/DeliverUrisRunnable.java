package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Finishes clearing all pins on the main thread: the notification of every recording that was
 * pinned is removed, and the group summary with the last one.
 */
public final class DeliverUrisRunnable implements Runnable {
    public final ExportWorker holder;
    public final List<Uri> uris;

    public DeliverUrisRunnable(ExportWorker holder, List<Uri> uris) {
        this.holder = holder;
        this.uris = uris;
    }

    @Override
    public final void run() {
        for (Uri uri : uris) {
            holder.notifications.cancelNotification(uri, false);
        }
        // The in-memory pins are only touched on the executor.
        holder.executor.execute(new Runnable() {
            @Override
            public void run() {
                holder.selection.removeAll(uris);
            }
        });
    }
}
