package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;

/**
 * Reads the display name from the first row of a cursor queried for that single column.
 */
public final class DisplayNameReader implements Producer<String> {
    public final Cursor cursor;
    public final Uri uri;

    public DisplayNameReader(Cursor cursor, Uri uri) {
        this.cursor = cursor;
        this.uri = uri;
    }

    /**
     * A cursor without rows means the provider knows no such document.
     */
    @Override
    public String produce() throws IOException {
        if (!cursor.moveToFirst()) {
            throw new IOException("Couldn't read name for " + uri);
        }
        return cursor.getString(0);
    }
}
