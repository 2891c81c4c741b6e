package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Collects the destination files of the transfers still recorded in the database, files that are
 * being written and so are in use. Runs under the database's lock, through FileDatabase.runSafely.
 */
public final class UriCollectTask implements Runnable {
    public final FileDatabase database;
    public final ArrayList results;

    public UriCollectTask(FileDatabase database, ArrayList results) {
        this.database = database;
        this.results = results;
    }

    @Override
    public void run() {
        final Cursor cursor = database.dbHelper.getReadableDatabase().query(
                "wear_sync_transfers", new String[]{"destination_file_path"}, null, null, null, null, null);
        FileDatabase.forEachRow(cursor, new CursorRowCollector(cursor, results));
    }
}
