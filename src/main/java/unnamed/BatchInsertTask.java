/*
 * Runs one batch against the store: it takes the statement from store.deleteFileStatement and runs
 * a UriBinder over the entries and that statement inside store.runInTransaction.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.Collection;

public final class BatchInsertTask implements Runnable {
  public final FileDatabase store;
  public final Collection entries;

  public BatchInsertTask(FileDatabase store, Collection entries) {
    this.store = store;
    this.entries = entries;
  }

  @Override
  public final void run() {
    SQLiteStatement statement = store.deleteFileStatement.getStatement();
    store.runInTransaction(new UriBinder(entries, statement));
  }
}
