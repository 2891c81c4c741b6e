package unnamed;

import android.database.Cursor;

/**
 * Reads column 0 of the current row as a long.
 */
public final class LongReaders implements TreeDocumentFile.CursorReader<Long> {
    public static final LongReaders INSTANCE = new LongReaders();

    @Override
    public Long read(Cursor c) {
        return c.getLong(0);
    }
}
