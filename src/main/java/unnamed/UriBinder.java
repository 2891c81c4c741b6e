/*
 * Writes each URI in the collection through one prepared SQLite statement.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.util.Collection;
import java.util.Iterator;

public final class UriBinder implements Runnable {
    public final Collection uris;
    public final SQLiteStatement statement;

    public UriBinder(Collection uris, SQLiteStatement statement) {
        this.uris = uris;
        this.statement = statement;
    }

    @Override
    public final void run() {
        Iterator<Uri> iterator = this.uris.iterator();
        while (iterator.hasNext()) {
            // Parameter 1 is rebound to each URI's canonical path before each execute, so the
            // statement runs once per URI, in iteration order.
            statement.bindString(1, AppUtils.toCanonicalPath(iterator.next()));
            statement.execute();
        }
    }
}
