package unnamed;

import android.content.ComponentName;
import android.database.sqlite.SQLiteStatement;

/**
 * Stores the app a recording was last shared with, with the time of the share, so the "share
 * with the last app" entry can offer it again (see FileDatabase.getLastShareComponent).
 */
public final class RecordComponentTask implements Runnable {
    public final FileDatabase database;
    public final ComponentName componentName;
    public final long timestamp;

    public RecordComponentTask(FileDatabase database, ComponentName componentName, long timestamp) {
        this.database = database;
        this.componentName = componentName;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final SQLiteStatement statement = database.insertShareActivityStatement.getStatement();
        statement.bindString(1, componentName.flattenToString());
        statement.bindLong(2, timestamp);
        statement.execute();
    }
}
