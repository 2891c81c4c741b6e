package unnamed;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Turns a RenameRequestQuery row (latest request id, file row id, local path, cloud id) into a
 * FileDatabase.TransferRecord: sourceTimestamp is the request id, nonce the file row id,
 * destinationFileUri the local file and destinationParentUri the uri of its cloud copy.
 */
public final class RenameRequestCollector implements RowCallback {
    public final Cursor cursor;
    public final ArrayList<FileDatabase.TransferRecord> results;

    public RenameRequestCollector(Cursor cursor, ArrayList<FileDatabase.TransferRecord> results) {
        this.cursor = cursor;
        this.results = results;
    }

    @Override
    public final void onRow() {
        final long requestId = cursor.getLong(0);
        final long fileRowId = cursor.getLong(1);
        final Uri localUri = AppUtils.fromCanonicalPath(cursor.getString(2));
        // A file without a cloud id has nothing to rename remotely; such requests are purged by
        // deleteCloudRenameOrphansStatement.
        final Uri remoteUri = cursor.isNull(3) ? null : Uri.parse(cursor.getString(3));
        results.add(new FileDatabase.TransferRecord(requestId, fileRowId, localUri, remoteUri));
    }
}
