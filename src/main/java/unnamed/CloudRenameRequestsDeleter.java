package unnamed;

/**
 * Deletes every cloud rename request whose id is at most the given one, so requests added after
 * that id was read are kept.
 */
public final class CloudRenameRequestsDeleter implements Runnable {
    public final FileDatabase database;
    public final long maximumId;

    public CloudRenameRequestsDeleter(FileDatabase database, long maximumId) {
        this.database = database;
        this.maximumId = maximumId;
    }

    @Override
    public final void run() {
        database.dbHelper.getWritableDatabase().execSQL(
                "delete from cloud_rename_requests where _id <= ?", new Object[]{maximumId});
    }
}
