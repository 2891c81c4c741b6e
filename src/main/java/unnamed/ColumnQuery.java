package unnamed;

import android.database.Cursor;

/**
 * Reads the single queried column of a document with reader. A cursor without rows, or a null
 * value, gives defaultValue.
 */
public final class ColumnQuery<T> implements Producer<T> {
    public final TreeDocumentFile document;
    public final Cursor cursor;
    public final T defaultValue;
    public final TreeDocumentFile.CursorReader<T> reader;
    public final String columnName;

    public ColumnQuery(TreeDocumentFile document, Cursor cursor, T defaultValue,
                       TreeDocumentFile.CursorReader<T> reader, String columnName) {
        this.document = document;
        this.cursor = cursor;
        this.defaultValue = defaultValue;
        this.reader = reader;
        this.columnName = columnName;
    }

    @Override
    public T produce() {
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            return reader.read(cursor);
        }
        return defaultValue;
    }
}
