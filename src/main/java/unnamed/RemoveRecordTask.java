package unnamed;

import android.database.sqlite.SQLiteStatement;

/**
 * Deletes the cloud rename requests of one file up to the request a RenameRequestQuery record
 * was read from (its nonce is the file row id, its sourceTimestamp the request id), so requests
 * made later stay queued.
 */
public final class RemoveRecordTask implements Runnable {
    public final FileDatabase database;
    public final FileDatabase.TransferRecord record;

    public RemoveRecordTask(FileDatabase database, FileDatabase.TransferRecord record) {
        this.database = database;
        this.record = record;
    }

    @Override
    public final void run() {
        final SQLiteStatement statement = database.deleteCloudRenameStatement.getStatement();
        statement.bindLong(1, record.nonce);
        statement.bindLong(2, record.sourceTimestamp);
        statement.execute();
    }
}
