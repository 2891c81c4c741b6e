/*
 * Runnable that takes three prepared statements from the database's statement holders and runs a
 * CacheWriteTransaction over the given items and mappings inside database.runInTransaction.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import java.util.HashMap;
import java.util.List;

public final class CacheWriteTask implements Runnable {
  public final FileDatabase database;
  public final List items;
  public final HashMap mappings;

  public CacheWriteTask(FileDatabase database,
                        List items,
                        HashMap mappings) {
    this.database = database;
    this.items = items;
    this.mappings = mappings;
  }

  @Override
  public final void run() {
    // The statements are obtained before the transaction starts. They are handed over in the order
    // length, stickied, export state, the order the CacheWriteTransaction constructor takes.
    SQLiteStatement lengthStatement = this.database.selectLengthStatement.getStatement();
    SQLiteStatement stickiedStatement = this.database.selectStickiedStatement.getStatement();
    SQLiteStatement exportStateStatement = this.database.selectExportStateStatement.getStatement();
    database.runInTransaction(new CacheWriteTransaction(
        this.items,
        lengthStatement,
        stickiedStatement,
        exportStateStatement,
        this.mappings));
  }
}
