/*
 * Every row is keyed by the canonical path of the uri, so the lookup and the insert or update all
 * bind that same string; the select and insert statements are the database's own compiled ones,
 * bound afresh on each run.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

/**
 * Stores the length in seconds of a file: inserts a row (not stickied, not queued) when the file
 * has none, otherwise updates the stored length.
 */
public final class FileUpdateTask implements Runnable {
    public final FileDatabase database;
    public final long lengthInSeconds;
    public final Uri uri;

    public FileUpdateTask(FileDatabase database, long lengthInSeconds, Uri uri) {
        this.database = database;
        this.lengthInSeconds = lengthInSeconds;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final String path = AppUtils.toCanonicalPath(uri);
        final SQLiteStatement selectId = database.selectIdStatement.getStatement();
        selectId.bindString(1, path);

        // -1 is the default handed back when the select yields no id, and that picks the insert
        // branch.
        if (FileDatabase.queryLongOrDefault(selectId, -1L) == -1L) {
            final SQLiteStatement insert = database.insertFileStatement.getStatement();
            insert.bindString(1, path);
            insert.bindLong(2, lengthInSeconds);
            // Slots 3 and 4 are bound to 0, which the class comment reads as not stickied and not
            // queued.
            insert.bindLong(3, 0L);
            insert.bindLong(4, 0L);
            insert.executeInsert();
        } else {
            database.dbHelper.getWritableDatabase().execSQL(
                    "update files SET length_in_seconds = ? where path = ?",
                    new Object[]{lengthInSeconds, path});
        }
    }
}
