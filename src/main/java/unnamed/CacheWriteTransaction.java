/*
 * Fills a map owned by the caller using three prepared single-value queries, each bound to a uri's
 * canonical path. The length query decides whether a row exists. The stickied and export queries
 * fall back to zero through FileDatabase.queryLongOrDefault, so a missing value reads as not
 * stickied and not queued. The same statements are reused for every uri and are rebound before
 * each query.
 */
package unnamed;

import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Reads the stored record of each uri (length in seconds, stickied flag, export state) into the
 * map. A uri without a row gets no entry. Runs inside FileDatabase.runInTransaction.
 */
public final class CacheWriteTransaction implements Runnable {
    public final List<Uri> uris;
    public final SQLiteStatement lengthStatement;
    public final SQLiteStatement stickiedStatement;
    public final SQLiteStatement exportStateStatement;
    public final Map<Uri, FileDatabase.QueueRecord> records;

    public CacheWriteTransaction(List<Uri> uris, SQLiteStatement lengthStatement,
                                 SQLiteStatement stickiedStatement,
                                 SQLiteStatement exportStateStatement,
                                 Map<Uri, FileDatabase.QueueRecord> records) {
        this.uris = uris;
        this.lengthStatement = lengthStatement;
        this.stickiedStatement = stickiedStatement;
        this.exportStateStatement = exportStateStatement;
        this.records = records;
    }

    @Override
    public final void run() {
        // Uris are visited in list order. A uri listed twice is queried again and replaces its own
        // map entry.
        for (Uri uri : uris) {
            // Rows are keyed by canonical path rather than by the uri string, so two uris with the
            // same canonical path read the same row.
            final String path = AppUtils.toCanonicalPath(uri);
            final long length;
            lengthStatement.bindString(1, path);
            try {
                // simpleQueryForLong throws SQLiteDoneException when the query returns no rows.
                // That is the only sign of an absent file, and it skips the other two queries.
                length = lengthStatement.simpleQueryForLong();
            } catch (SQLiteDoneException e) {
                // No row for this file.
                continue;
            }
            stickiedStatement.bindString(1, path);
            // Any positive stored value counts as stickied. Zero, a negative value or no row gives
            // false.
            final boolean stickied = FileDatabase.queryLongOrDefault(stickiedStatement, 0L) > 0;
            exportStateStatement.bindString(1, path);
            final long state = FileDatabase.queryLongOrDefault(exportStateStatement, 0L);
            // Same mapping as FileDatabase.getExportState: 1 is QUEUED, 4 is SUCCESSFUL.
            final FileDatabase.QueueState queueState = state == 1
                    ? FileDatabase.QueueState.QUEUED
                    : state == 4 ? FileDatabase.QueueState.SUCCESSFUL : FileDatabase.QueueState.NOT_QUEUED;
            // put replaces any record already in the map for this uri, including one the caller
            // placed there before run.
            records.put(uri, new FileDatabase.QueueRecord(length, stickied, queueState));
        }
    }
}
