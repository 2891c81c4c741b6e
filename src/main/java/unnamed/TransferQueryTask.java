/*
 * Reads the destination file path, destination parent path and nonce of each wear_sync_transfers
 * row whose source_timestamp matches. The query uses the store's readable database. The cursor and
 * the caller's results list are then passed together to a TransferRowHandler, which
 * FileDatabase.forEachRow calls for the rows.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class TransferQueryTask implements Runnable {
    public final FileDatabase store;
    public final long sourceTimestamp;
    public final ArrayList results;

    public TransferQueryTask(FileDatabase store, long sourceTimestamp, ArrayList results) {
        this.store = store;
        this.sourceTimestamp = sourceTimestamp;
        this.results = results;
    }

    @Override
    public final void run() {
        FileDatabase store = this.store;
        long timestamp = this.sourceTimestamp;
        ArrayList results = this.results;

        SQLiteDatabase database = store.dbHelper.getReadableDatabase();
        // The timestamp is bound as a selection argument rather than written into the SQL string.
        // No grouping, having or ordering is applied, so rows come back in whatever order the
        // database returns them.
        Cursor cursor = database.query(
                "wear_sync_transfers",
                new String[]{
                        "destination_file_path",
                        "destination_parent_path",
                        "nonce",
                },
                "source_timestamp=?",
                new String[]{String.valueOf(timestamp)},
                null,
                null,
                null
        );
        TransferRowHandler rowHandler = new TransferRowHandler(cursor, results);
        // The handler holds both the cursor and the results list, so it is the handler that
        // decides what each row adds to results.
        FileDatabase.forEachRow(cursor, rowHandler);
    }
}
