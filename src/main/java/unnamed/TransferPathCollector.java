package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Database upgrade to version 9: fills destination_parent_path of a wear_sync_transfers row from
 * its destination_file_path.
 */
public final class TransferPathCollector implements RowCallback {
    public final Cursor cursor;
    public final SQLiteDatabase db;

    public TransferPathCollector(Cursor cursor, SQLiteDatabase db) {
        this.cursor = cursor;
        this.db = db;
    }

    @Override
    public final void onRow() {
        final String filePath = cursor.getString(cursor.getColumnIndexOrThrow("destination_file_path"));
        final String parentPath = parentOf(filePath);
        db.execSQL("update wear_sync_transfers SET destination_parent_path = ? where destination_file_path = ?",
                new Object[]{parentPath, filePath});
    }

    /**
     * The parent of a stored path: the folder of a file path, or the uri without its last segment.
     */
    static String parentOf(String path) {
        final Uri uri = AppUtils.fromCanonicalPath(path);
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            final String parent = new java.io.File(uri.getPath()).getParent();
            return parent != null ? parent : "/";
        }
        final int slash = path.lastIndexOf('/');
        return slash > 0 ? path.substring(0, slash) : path;
    }
}
