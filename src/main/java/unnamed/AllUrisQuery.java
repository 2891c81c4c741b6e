package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Collects the files queued for export (stored state 1), oldest row first. FileDatabase.getAllUris
 * runs it; CacheSource reads the result as the pending exports.
 */
public final class AllUrisQuery implements Runnable {
    public final FileDatabase database;
    public final ArrayList<Uri> results;

    public AllUrisQuery(FileDatabase database, ArrayList<Uri> results) {
        this.database = database;
        this.results = results;
    }

    @Override
    public final void run() {
        // The state is bound as a parameter: 1 is QUEUED.
        final Cursor cursor = database.dbHelper.getReadableDatabase().rawQuery(
                "select path from files where queued_for_export_state = ? order by _id",
                new String[]{String.valueOf(1)});
        FileDatabase.forEachRow(cursor, new CursorRowCollector(cursor, results));
    }
}
