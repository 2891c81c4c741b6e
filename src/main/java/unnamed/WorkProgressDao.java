/*
 * Stores and deletes per-work progress rows in the WorkProgress table. The constructor prepares
 * three reusable statements against the same database: an insert-or-replace that binds a work spec
 * id and a serialized progress blob, a delete by id, and a delete of every row. Each delete method
 * checks it is not inside a suspending transaction, takes the shared statement, runs it inside a
 * transaction and hands the statement back on both success and failure.
 */
package unnamed;

public final class WorkProgressDao implements WorkProgressStore {
    public final WorkDatabase database;
    public final InsertOperation<WorkProgress> insertAdapter;
    public final SharedStatement deleteStatement;
    public final SharedStatement deleteAllStatement;

    public WorkProgressDao(final WorkDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertOperation<WorkProgress>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that hits a uniqueness constraint replaces the
                // existing row instead of failing the insert.
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
            }

            @Override
            public void bindValues(final StatementWrapper statement, final WorkProgress entity) {
                final String workSpecId = entity.workSpecId;
                // Parameter indexes are 1-based: 1 is the id and 2 the progress; a null value is
                // bound as SQL NULL rather than passed to bindString or bindBlob.
                if (workSpecId == null) {
                    statement.delegate.bindNull(1);
                }
                else {
                    statement.delegate.bindString(1, workSpecId);
                }
                final byte[] progress = DataConverter.toByteArray(entity.progress);
                if (progress == null) {
                    statement.delegate.bindNull(2);
                }
                else {
                    statement.delegate.bindBlob(2, progress);
                }
            }
        };
        this.deleteStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.deleteAllStatement = new SharedStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    @Override
    public void deleteById(final String id) {
        this.database.assertNotSuspendingTransaction();
        final StatementWrapper stmt = this.deleteStatement.acquire();
        if (id == null) {
            stmt.delegate.bindNull(1);
        }
        else {
            stmt.delegate.bindString(1, id);
        }
        // Binding happens before the transaction; the delete and setTransactionSuccessful run
        // inside it, so ending the transaction commits only after executeUpdate returns.
        this.database.beginTransaction();
        try {
            stmt.executeUpdate();
            this.database.setTransactionSuccessful();
        }
        catch (final Throwable e) {
            // Ends the transaction unmarked, releases the statement so later calls can acquire it,
            // then rethrows the original error.
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
            throw e;
        }
        this.database.endTransaction();
        // Hand the shared statement back so it can be reused.
        final SharedStatement statement = this.deleteStatement;
        if (stmt == statement.cachedStatement) {
            statement.lock.set(false);
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final StatementWrapper stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdate();
            this.database.setTransactionSuccessful();
        }
        catch (final Throwable e) {
            this.database.endTransaction();
            this.deleteAllStatement.release(stmt);
            throw e;
        }
        this.database.endTransaction();
        // Hand the shared statement back so it can be reused.
        final SharedStatement statement = this.deleteAllStatement;
        if (stmt == statement.cachedStatement) {
            statement.lock.set(false);
        }
    }
}
