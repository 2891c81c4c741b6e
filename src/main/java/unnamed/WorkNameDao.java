/*
 * Data access object holding an insertion adapter for WorkName rows, which binds an entry's name
 * and work spec id to the two placeholders of its insert statement.
 */
package unnamed;

public final class WorkNameDao
        implements WorkNameStore {
    public final DatabaseHandle __db;
    public final InsertOperation<WorkNameEntry> __insertionAdapterOfPreference;

    public WorkNameDao(DatabaseHandle database) {
        this.__db = database;
        __insertionAdapterOfPreference = new InsertOperation(database) {
            @Override
            public void bind(StatementWrapper statement, Object value) {
                WorkNameEntry preference = (WorkNameEntry) value;
                String string = preference.name;
                // Placeholders are numbered from 1 in the order of the query's column list, and a
                // null name or work spec id is bound as SQL NULL instead of a string.
                if (string == null) {
                    statement.delegate.bindNull(1);
                } else {
                    statement.delegate.bindString(1, string);
                }
                String string2 = preference.workSpecId;
                if (string2 == null) {
                    statement.delegate.bindNull(2);
                }
                else {
                    statement.delegate.bindString(2, string2);
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a table constraint, such as a
                // duplicate key, instead of failing the insert.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }
        };
    }
}
