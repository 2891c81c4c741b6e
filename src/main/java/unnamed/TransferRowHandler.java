package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Turns a wear_sync_transfers row into a FileDatabase.ExportRecord (destination file, destination
 * folder, nonce). Columns are read by name, because upgraded databases order them differently.
 */
public final class TransferRowHandler implements RowCallback {
    public final Cursor cursor;
    public final ArrayList<FileDatabase.ExportRecord> results;

    public TransferRowHandler(Cursor cursor, ArrayList<FileDatabase.ExportRecord> results) {
        this.cursor = cursor;
        this.results = results;
    }

    @Override
    public final void onRow() {
        final String file = cursor.getString(cursor.getColumnIndexOrThrow("destination_file_path"));
        final String parent = cursor.getString(cursor.getColumnIndexOrThrow("destination_parent_path"));
        final String nonce = cursor.getString(cursor.getColumnIndexOrThrow("nonce"));
        results.add(new FileDatabase.ExportRecord(
                AppUtils.fromCanonicalPath(file), AppUtils.fromCanonicalPath(parent), nonce));
    }
}
