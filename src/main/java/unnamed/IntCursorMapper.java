package unnamed;

import android.database.Cursor;

public final class IntCursorMapper implements CursorQueries.CursorReader {
    public static final IntCursorMapper INSTANCE = new IntCursorMapper();

    @Override
    public final Object read(Cursor value) {
        int checkRes = CursorQueries.NO_FLAGS;
        return value.getInt(0);
    }
}
