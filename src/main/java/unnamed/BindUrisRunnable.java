/*
 * Inserts one row per URI through a prepared SQLite insert statement, binding the canonical path
 * followed by the fixed values -1, 0 and 0.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.util.List;

public final class BindUrisRunnable implements Runnable {
    public final List uris;
    public final SQLiteStatement statement;

    @Override
    public final void run() {
        List uris = this.uris;
        SQLiteStatement statement = this.statement;
        for (Uri uri : (List<Uri>) uris) {
            statement.bindString(1, AppUtils.toCanonicalPath(uri));
            statement.bindLong(2, -1);
            statement.bindLong(3, 0);
            statement.bindLong(4, 0);
            // Each pass rebinds all four parameters before inserting, and an empty list inserts
            // nothing.
            statement.executeInsert();
        }
    }

    public BindUrisRunnable(List uris, SQLiteStatement statement) {
        this.uris = uris;
        this.statement = statement;
    }
}
