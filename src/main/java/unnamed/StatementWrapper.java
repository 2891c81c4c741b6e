/*
 * Wraps an SQLiteStatement, passing it to StatementProgram and keeping it for direct use.
 * executeUpdateDelete returns the affected row count.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public class StatementWrapper extends StatementProgram implements ExecutableStatement {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        this.statement = delegate;
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
