/*
 * Binds a lower-cased name and a row id to the store's insertRecentSearchStatement and executes
 * it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.Locale;

public final class RenameRecordTask implements Runnable {
    public final FileDatabase store;
    public final String name;
    public final long rowId;

    @Override
    public final void run() {
        final FileDatabase store = this.store;
        String name = this.name;
        long rowId = this.rowId;
        SQLiteStatement statement = store.insertRecentSearchStatement.getStatement();
        // Lower-casing follows the device's default locale, so the same name can be stored
        // differently under different locales.
        statement.bindString(1, name.toLowerCase(Locale.getDefault()));
        statement.bindLong(2, rowId);
        statement.execute();
    }

    public RenameRecordTask(FileDatabase store, String name, long rowId) {
        this.store = store;
        this.name = name;
        this.rowId = rowId;
    }
}
