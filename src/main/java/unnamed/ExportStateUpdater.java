package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

/**
 * Writes the export state and cloud id of a file through UpdateUriTask. A file without a row gets
 * one first (unknown length -1, not stickied) unless the state written is 0, which a missing row
 * already reads as.
 */
public final class ExportStateUpdater implements Runnable {
    public final FileDatabase database;
    public final int exportState;
    public final Uri cloudStorageUri;
    public final Uri uri;

    public ExportStateUpdater(FileDatabase database, int exportState, Uri cloudStorageUri, Uri uri) {
        this.database = database;
        this.exportState = exportState;
        this.cloudStorageUri = cloudStorageUri;
        this.uri = uri;
    }

    @Override
    public final void run() {
        if (exportState != 0) {
            final String path = AppUtils.toCanonicalPath(uri);
            final SQLiteStatement selectId = database.selectIdStatement.getStatement();
            selectId.bindString(1, path);
            if (FileDatabase.queryLongOrDefault(selectId, -1L) == -1L) {
                final SQLiteStatement insert = database.insertFileStatement.getStatement();
                insert.bindString(1, path);
                insert.bindLong(2, -1L);
                insert.bindLong(3, 0L);
                insert.bindLong(4, exportState);
                insert.executeInsert();
            }
        }
        new UpdateUriTask(database, exportState, cloudStorageUri, uri).run();
    }
}
