package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

/**
 * Sets the stickied (pinned) flag of a file. A file without a row gets one when it is stickied,
 * with an unknown length (-1) and not queued; unsticking a file without a row changes nothing.
 */
public final class StickiedUpdater implements Runnable {
    public final FileDatabase database;
    public final boolean stickied;
    public final Uri uri;

    public StickiedUpdater(FileDatabase database, boolean stickied, Uri uri) {
        this.database = database;
        this.stickied = stickied;
        this.uri = uri;
    }

    @Override
    public final void run() {
        final String path = AppUtils.toCanonicalPath(uri);
        final SQLiteStatement selectId = database.selectIdStatement.getStatement();
        selectId.bindString(1, path);
        final boolean hasRow = FileDatabase.queryLongOrDefault(selectId, -1L) != -1L;

        if (!hasRow) {
            if (stickied) {
                final SQLiteStatement insert = database.insertFileStatement.getStatement();
                insert.bindString(1, path);
                insert.bindLong(2, -1L);
                insert.bindLong(3, 1L);
                insert.bindLong(4, 0L);
                insert.executeInsert();
            }
            return;
        }

        final SQLiteStatement update = database.updateStickiedStatement.getStatement();
        update.bindLong(1, stickied ? 1L : 0L);
        update.bindString(2, path);
        update.execute();
    }
}
