/*
 * Writes one item's export state through a compiled statement from dbHelper. The id, the content
 * URI or NULL, and the canonical folder path bind to placeholders 1 to 3, then the statement
 * executes.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

public final class UpdateUriTask implements Runnable {
    public final FileDatabase dbHelper;
    public final int itemId;
    public final Uri contentUri;
    public final Uri folderUri;

    @Override public final void run() {
        final SQLiteStatement statement = dbHelper.updateExportStateStatement.getStatement();

        statement.bindLong(1, itemId);

        if (contentUri == null) {
            // A null contentUri is stored as SQL NULL, not as a string.
            statement.bindNull(2);
        } else {
            statement.bindString(2, contentUri.toString());
        }

        statement.bindString(3, AppUtils.toCanonicalPath(folderUri));

        statement.execute();
    }

    public UpdateUriTask(FileDatabase dbHelper, int itemId, Uri contentUri, Uri folderUri) {
        this.dbHelper = dbHelper;
        this.itemId = itemId;
        this.contentUri = contentUri;
        this.folderUri = folderUri;
    }
}
