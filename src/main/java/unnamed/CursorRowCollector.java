/*
 * Handles each cursor row by turning the path in column 0 into a value with
 * AppUtils.fromCanonicalPath and appending it to the shared list.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/** Adds rows to an {@link ArrayList}. */
public final class CursorRowCollector implements RowCallback {
  public final Cursor cursor;
  public final ArrayList rows;

  public CursorRowCollector(Cursor cursor, ArrayList rows) {
    this.cursor = cursor;
    this.rows = rows;
  }

  @Override
  public final void onRow() {
    String uri = cursor.getString(0);
    rows.add(AppUtils.fromCanonicalPath(uri));
  }
}
