/*
 * Walks a cursor from its first row to past its last, calling the row callback once per row;
 * produce always returns null. onRow receives no arguments, so the callback must keep its own
 * reference to the cursor to read the current row.
 */
package unnamed;

import android.database.Cursor;

public final class CursorForEach implements Producer {
    public final Cursor c;
    public final RowCallback rowConsumer;

    @Override
    public final Object produce() {
        Cursor c = this.c;
        RowCallback rowConsumer = this.rowConsumer;

        // On an empty cursor isAfterLast is already true, so the callback never runs. The cursor
        // is left open.
        c.moveToFirst();

        while (!c.isAfterLast()) {
            rowConsumer.onRow();

            c.moveToNext();
        }

        return null;
    }

    public CursorForEach(Cursor c, RowCallback rowConsumer) {
        this.c = c;
        this.rowConsumer = rowConsumer;
    }
}
