package unnamed;

import android.net.Uri;

/** Updates the stored state of the URI, then posts a change notification to the main thread. */
public final class UriNotifyTask implements Runnable {
    public final CacheSource notifier;
    public final Uri uri;

    public UriNotifyTask(CacheSource notifier, Uri uri) {
        this.notifier = notifier;
        this.uri = uri;
    }

    @Override
    public final void run() {
        CacheSource notifier = this.notifier;
        Uri uri = this.uri;

        FileDatabase database = notifier.database;
        // The export state is written under the database lock before the service check and the
        // main-thread post, so those steps run after the update.
        synchronized (database) {
            database.updateExportState(uri, 1, null);
        }
        notifier.startServiceIfNeeded();

        notifier.mainHandler.post(new MediaScanTask(notifier, uri));
    }
}
