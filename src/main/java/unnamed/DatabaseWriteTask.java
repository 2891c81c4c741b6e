package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Hands recordings whose duration the database doesn't know yet to a background thread, which
 * reads each duration from the file and stores it in whole seconds (0 when it can't be read, so
 * the file isn't read again). Once something was stored, the file lists are told to refresh, and
 * the durations show. A uri already waiting is not handed over twice.
 */
public final class DatabaseWriteTask implements Runnable {
    /**
     * One thread, so the files are read one after another.
     */
    public static final Executor executor = ThreadPools.newUnboundedPool();
    public static final Set<Uri> pendingUris = Collections.synchronizedSet(new HashSet<>());

    public final FileDatabase database;
    public final Context context;
    public final List<Uri> uris;

    public DatabaseWriteTask(FileDatabase database, Context context, List<Uri> uris) {
        this.database = database;
        this.context = context.getApplicationContext();
        this.uris = new ArrayList<>(uris);
    }

    @Override
    public final void run() {
        final ArrayList<Uri> toRead = new ArrayList<>(uris.size());
        for (Uri uri : uris) {
            if (pendingUris.add(uri)) {
                toRead.add(uri);
            }
        }
        if (toRead.isEmpty()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean stored = false;
                for (Uri uri : toRead) {
                    try {
                        final long durationMillis = RecorderHelpers.getAudioDurationMillis(context, uri);
                        synchronized (database) {
                            database.updateFile(uri, Math.max(durationMillis, 0L) / 1000L);
                        }
                        stored = true;
                    } catch (Exception e) {
                        Logger2.logException(e);
                    } finally {
                        pendingUris.remove(uri);
                    }
                }
                if (stored) {
                    RecorderHelpers.broadcastAction(context, "BROADCAST_FILE_LIST_NEEDS_REFRESH");
                }
            }
        });
    }
}
