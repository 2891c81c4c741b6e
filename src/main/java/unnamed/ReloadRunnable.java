/*
 * Reads the URIs from the worker's database, then runs the database's deleteStickiedStatement
 * while holding the database's lock. It then posts a DeliverUrisRunnable carrying that list to the
 * worker's handler, so delivery happens on that handler's thread.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class ReloadRunnable implements Runnable {
    public final ExportWorker holder;

    @Override
    public final void run() {
        ExportWorker holder = this.holder;
        List<Uri> uris = holder.database.getUris();
        FileDatabase database = holder.database;
        synchronized (database) {
            FileDatabase.runStatement(database.deleteStickiedStatement);
        }
        holder.handler.post(new DeliverUrisRunnable(holder, uris));
    }

    public ReloadRunnable(ExportWorker holder) {
        this.holder = holder;
    }
}
