/*
 * Runnable that records a component and a timestamp through the FileDatabase's
 * insertShareActivityStatement, binding the component's flattened short name and the timestamp,
 * then executing the statement.
 */
package unnamed;

import android.content.ComponentName;
import android.database.sqlite.SQLiteStatement;

public final class InsertComponentRecordTask implements Runnable {

    public final FileDatabase owner;
    public final ComponentName component;
    public final long timestamp;

    @Override
    public final void run() {
        FileDatabase owner = this.owner;
        ComponentName componentName = this.component;
        long timestamp = this.timestamp;

        // Bind indexes start at 1, so the statement's first placeholder receives the component
        // string and its second receives the timestamp.
        SQLiteStatement statement = owner.insertShareActivityStatement.getStatement();
        statement.bindString(1, componentName.flattenToShortString());
        statement.bindLong(2, timestamp);
        statement.execute();
    }

    public InsertComponentRecordTask(FileDatabase owner, ComponentName component, long timestamp) {
        this.owner = owner;
        this.component = component;
        this.timestamp = timestamp;
    }
}
