package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Pinned recordings, a Pro feature. A pinned recording keeps an ongoing notification in the
 * "pinned" channel, and its stickied flag in {@link FileDatabase} keeps the pin across restarts.
 * Database and file work runs on {@link #executor}, one task at a time; notifications are posted
 * on the main thread through {@link #handler}.
 */
public class ExportWorker {
    /**
     * A receiver of a result that pin work delivers on the main thread.
     */
    public interface DispatchCallback {
    }

    public final Context context;
    public final FileDatabase database;
    public final DeviceInfo deviceInfo;
    public final NotificationController notifications;
    /**
     * Single thread, so pin, unpin, clear and prune never interleave.
     */
    public final Executor executor = ThreadPools.newBoundedPool(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The pinned recordings as last loaded from the database. Only tasks on the executor change
     * it; the main thread may ask isPinned at any time.
     */
    public final Set<Uri> selection = Collections.synchronizedSet(new LinkedHashSet<>());

    public ExportWorker(Context context, FileDatabase database, DeviceInfo deviceInfo,
                        NotificationController notifications) {
        this.context = context;
        this.database = database;
        this.deviceInfo = deviceInfo;
        this.notifications = notifications;
        // Without Pro there are no pins to restore; otherwise the notifications come back after a
        // restart, and pins whose files are gone are dropped.
        if (((PurchaseManager) deviceInfo).isPro()) {
            executor.execute(new HideNotificationsTask(this));
        }
    }

    /**
     * Whether uri is pinned, as far as the pins loaded so far tell.
     */
    public boolean isPinned(Uri uri) {
        return selection.contains(uri);
    }

    /**
     * Runs on the executor: pins each uri not pinned yet. Its notification is posted and its
     * stickied flag stored by SelectionAddedTask.
     */
    public final void pinNow(List<Uri> uris) {
        for (Uri uri : uris) {
            if (selection.add(uri)) {
                handler.post(new SelectionAddedTask(this, uri, FileUtils.getDisplayName(context, uri)));
            }
        }
    }

    /**
     * Runs on the executor: unpins each pinned uri. Its notification is removed and its stickied
     * flag cleared by SelectionRemovedTask.
     */
    public final void unpinNow(List<Uri> uris) {
        for (Uri uri : uris) {
            if (selection.remove(uri)) {
                handler.post(new SelectionRemovedTask(this, uri, selection.isEmpty()));
            }
        }
    }

    /**
     * Runs on the executor: reloads the pins from the database and posts every pin's notification
     * again, so a changed lock-screen setting applies to them. Pins whose files are gone are then
     * dropped by FilterTask.
     */
    public final void reloadNow() {
        final List<Uri> uris = database.getUris();
        selection.clear();
        selection.addAll(uris);
        for (final Uri uri : uris) {
            final String name = FileUtils.getDisplayName(context, uri);
            // The stored flags are already set, so only the notifications are posted again.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifications.showPinnedNotification(uri, name != null ? name : uri.getLastPathSegment());
                }
            });
        }
        new FilterTask(this).run();
    }
}
