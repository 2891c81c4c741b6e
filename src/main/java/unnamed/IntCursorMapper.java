/*
 * A shared stateless reader that maps a cursor row to the integer in its first column, boxed as
 * Integer.
 */
package unnamed;

import android.database.Cursor;

public final class IntCursorMapper implements TreeDocumentFile.CursorReader<Integer> {
    public static final IntCursorMapper INSTANCE = new IntCursorMapper();

    @Override
    public final Integer read(Cursor value) {
        int checkRes = TreeDocumentFile.NO_FLAGS;
        return value.getInt(0);
    }
}
