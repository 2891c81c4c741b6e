/*
 * Base for inserts through a reusable statement: insert acquires a statement, lets the subclass
 * bind the entity, then executes the insert.
 */
package unnamed;

public abstract class InsertOperation<T> extends ReusableStatement {
    public InsertOperation(DatabaseHandle db) {
        super(db);
    }

    public final void insert(T entity) {
        StatementWrapper statement = acquire();
        try {
            bindValues(statement, entity);
            statement.statement.executeInsert();
        } catch (Throwable e) {
            release(statement);
            throw e;
        }
        // release the shared statement
        if (statement == cachedStatement) {
            // After success, only the cached shared statement is unlocked. On any failure, release
            // runs and the error is rethrown.
            lock.set(false);
        }
    }

    /**
     * Subclasses bind the entity's values to the statement's parameters.
     */
    public abstract void bindValues(StatementWrapper insertStatement, T entity);
}
