/*
 * Loads saved search queries when run: reads recent_searches through the FileDatabase's helper and
 * hands each row to CursorResultCollector with the caller's list.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class RecentSearchesLoader implements Runnable {
    public final FileDatabase store;
    public final ArrayList<String> results;

    public RecentSearchesLoader(FileDatabase store, ArrayList<String> results) {
        this.store = store;
        this.results = results;
    }

    @Override
    public final void run() {
        FileDatabase store = this.store;
        ArrayList<String> results = this.results;

        // Opening can run the helper's onCreate or onUpgrade on the calling thread.
        SQLiteDatabase db = store.dbHelper.getReadableDatabase();
        String[] projection = new String[]{"search_query"};
        String orderBy = "search_timestamp DESC";
        // No selection or limit: every query, newest search_timestamp first.
        Cursor cursor = db.query(
                "recent_searches",
                projection,
                null,
                null,
                null,
                null,
                orderBy
        );

        FileDatabase.forEachRow(cursor, new CursorResultCollector(cursor, results));
    }
}
