package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Clears the stickied flag of each uri in pending, inside the caller's transaction.
 */
public final class RecordWriteTask implements Runnable {
    public final FileDatabase database;
    public final List<Uri> pending;

    public RecordWriteTask(FileDatabase database, List<Uri> pending) {
        this.database = database;
        this.pending = pending;
    }

    @Override
    public final void run() {
        for (Uri uri : pending) {
            database.unmarkStickied(uri);
        }
    }
}
