package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/** Adds the string in column 0 of each row to a list. */
public final class CursorResultCollector implements RowCallback {
    public final Cursor cursor;
    public final ArrayList<String> results;

    public CursorResultCollector(Cursor cursor, ArrayList<String> results) {
        this.cursor = cursor;
        this.results = results;
    }

    @Override
    public final void onRow() {
        results.add(cursor.getString(0));
    }
}
