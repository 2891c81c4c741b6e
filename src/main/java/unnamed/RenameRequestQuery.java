/*
 * Runnable that collects rename requests into a caller-supplied list. For each file that has cloud
 * rename requests, it runs a join that selects the highest request _id along with the file key,
 * the path and the queued export server id. The cursor is walked by FileDatabase.forEachRow, which
 * hands each row to a RenameRequestCollector that adds it to results. Files with no rename request
 * are excluded by the inner join. results is filled in place, so the caller reads it after run
 * returns.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class RenameRequestQuery implements Runnable {
    public final FileDatabase database;
    public final ArrayList results;

    @Override
    public final void run() {
        FileDatabase database = this.database;
        ArrayList results = this.results;

        SQLiteDatabase db = database.dbHelper.getReadableDatabase();

        // SQLite takes the bare columns of a MAX aggregate from the row that holds the maximum _id
        // in each group.
        String sql = "select MAX(cloud_rename_requests._id), cloud_rename_requests.files_fk, path, queued_for_export_unique_server_id "
                + "from files INNER JOIN cloud_rename_requests ON files._id = cloud_rename_requests.files_fk "
                + "GROUP BY cloud_rename_requests.files_fk";

        Cursor c = db.rawQuery(sql, null /* selectionArgs */);

        FileDatabase.forEachRow(c, new RenameRequestCollector(c, results));
    }

    public RenameRequestQuery(FileDatabase database, ArrayList results) {
        this.database = database;
        this.results = results;
    }
}
