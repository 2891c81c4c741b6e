/*
 * Queries only the path column of the files table with no filter or order, then walks the cursor
 * with a CursorRowCollector that is given the caller's results list, which the caller reads after
 * run.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Collects the uri of every file row in the database, whatever its state.
 */
public final class FileUrisQuery implements Runnable {
    public final FileDatabase database;
    public final ArrayList<Uri> results;

    public FileUrisQuery(FileDatabase database, ArrayList<Uri> results) {
        this.database = database;
        this.results = results;
    }

    @Override
    public final void run() {
        final Cursor cursor = database.dbHelper.getReadableDatabase().query(
                "files", new String[]{"path"}, null, null, null, null, null);
        FileDatabase.forEachRow(cursor, new CursorRowCollector(cursor, results));
    }
}
