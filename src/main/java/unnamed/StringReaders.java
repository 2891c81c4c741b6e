package unnamed;

import android.database.Cursor;

/**
 * Reads column 0 of the current row as a string.
 */
public final class StringReaders implements TreeDocumentFile.CursorReader<String> {
    public static final StringReaders INSTANCE = new StringReaders();

    @Override
    public String read(Cursor c) {
        return c.getString(0);
    }
}
