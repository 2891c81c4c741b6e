package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Writes to and queries from our database. */
public class FileDatabase {
  public static class QueueRecord {
    public final long id;
    public final boolean stickied;
    public final QueueState state;

    public QueueRecord(long id, boolean stickied, QueueState state) {
      this.id = id;
      this.stickied = stickied;
      this.state = state;
    }
  }

  public static class TransferRecord {
    public final long sourceTimestamp;
    public final long nonce;
    public final Uri destinationFileUri;
    public final Uri destinationParentUri;

    public TransferRecord(
        long sourceTimestamp, long nonce, Uri destinationFileUri, Uri destinationParentUri) {
      this.sourceTimestamp = sourceTimestamp;
      this.nonce = nonce;
      this.destinationFileUri = destinationFileUri;
      this.destinationParentUri = destinationParentUri;
    }
  }

  public static class ExportRecord {
    public final Uri fileUri;
    public final Uri parentUri;
    public final String name;

    public ExportRecord(Uri fileUri, Uri parentUri, String name) {
      this.fileUri = fileUri;
      this.parentUri = parentUri;
      this.name = name;
    }
  }

  /** Compiles its SQL on first use and reuses the statement afterwards. */
  public class CachedStatement {
    public final String sql;
    public SQLiteStatement statement;

    public CachedStatement(String sql) {
      this.sql = sql;
    }

    public synchronized SQLiteStatement getStatement() {
      // Synchronized so concurrent first calls compile the statement only once.
      if (statement == null) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        statement = database.compileStatement(sql);
      }
      return statement;
    }
  }

  /**
   * Stored as integers: 1 is QUEUED, 4 is SUCCESSFUL, and any other value reads as NOT_QUEUED.
   */
  public enum QueueState {
    NOT_QUEUED,
    QUEUED,
    SUCCESSFUL;
  }

  public final EvrDatabaseHelper dbHelper;

  // Fetches the stored duration of a video.
  public final CachedStatement selectLengthStatement;
  // Inserts a file into the database.
  public final CachedStatement insertFileStatement;
  // Fetches the stickied boolean of a file.
  public final CachedStatement selectStickiedStatement;
  // Updates the stickied boolean of a file.
  public final CachedStatement updateStickiedStatement;
  // Deletes the given file from the database.
  public final CachedStatement deleteFileStatement;
  // Changes the path of a file.
  public final CachedStatement renamePathStatement;
  // Counts the number of stickied files.
  public final CachedStatement countStickiedStatement;
  // Deletes all stickied files.
  public final CachedStatement deleteStickiedStatement;
  // Updates the state of a file, indicating if it's on a cloud server.
  public final CachedStatement updateExportStateStatement;
  // Fetches the state of a file, indicating if it's on a cloud server.
  public final CachedStatement selectExportStateStatement;
  // Fetches the id of a file row.
  public final CachedStatement selectIdStatement;
  // Counts the number of files in the given export state.
  public final CachedStatement countExportStateStatement;
  // Resets the state of all files.
  public final CachedStatement resetExportStateStatement;
  // Inserts a record to indicate that a rename on cloud should be performed for this file.
  public final CachedStatement insertCloudRenameStatement;
  // Counts the number of cloud rename requests.
  public final CachedStatement countCloudRenameStatement;
  // Deletes the cloud rename requests of a file up to the given id.
  public final CachedStatement deleteCloudRenameStatement;
  // Deletes all cloud rename requests without a corresponding cloud ID.
  public final CachedStatement deleteCloudRenameOrphansStatement;
  // Inserts a new pending wear transfer.
  public final CachedStatement insertWearTransferStatement;
  // Deletes a pending wear transfer.
  public final CachedStatement deleteWearTransferStatement;
  // Statement used to insert share activities into the share_activities table.
  public final CachedStatement insertShareActivityStatement;
  // Statement used to retrieve the last share activity from the database.
  public final CachedStatement selectLastShareComponentStatement;
  /**
   * Deletes all stored share activities.
   */
  public final CachedStatement clearShareActivitiesStatement;
  // Inserts a recently run search query into the database.
  public final CachedStatement insertRecentSearchStatement;
  // Deletes a recently run search query from the database.
  public final CachedStatement deleteRecentSearchStatement;

  public FileDatabase(Context context) {
    // Uses the application context so the long-lived helper keeps no Activity alive.
    dbHelper = new EvrDatabaseHelper(context.getApplicationContext());

    // Statements compile on first getStatement(), so the constructor opens no database.
    selectLengthStatement = new CachedStatement(
        "select length_in_seconds from files where (path = ?) limit 1");
    insertFileStatement = new CachedStatement(
        "insert into files (path, length_in_seconds, should_be_stickied, queued_for_export_state)"
            + " VALUES (?, ?, ?, ?)");
    selectStickiedStatement = new CachedStatement(
        "select should_be_stickied from files where (path = ?) limit 1");
    updateStickiedStatement = new CachedStatement(
        "update files SET should_be_stickied = ? WHERE path = ?");
    deleteFileStatement = new CachedStatement("delete from files where path = ?");
    renamePathStatement = new CachedStatement("update files SET path = ? where path = ?");
    countStickiedStatement = new CachedStatement(
        "select COUNT(path) from files where should_be_stickied > 0 ");
    deleteStickiedStatement = new CachedStatement("delete from files where should_be_stickied > 0");
    updateExportStateStatement = new CachedStatement(
        "update files SET queued_for_export_state = ?, queued_for_export_unique_server_id = ? "
            + "WHERE path = ?");
    selectExportStateStatement = new CachedStatement(
        "select queued_for_export_state from files where (path = ?) limit 1");
    selectIdStatement = new CachedStatement("select _id from files where (path = ?) limit 1");
    countExportStateStatement = new CachedStatement(
        "select COUNT(queued_for_export_state) from files where (queued_for_export_state = ?) ");
    resetExportStateStatement = new CachedStatement(
        "update files SET queued_for_export_state = 0, queued_for_export_unique_server_id = null");
    insertCloudRenameStatement = new CachedStatement(
        "insert into cloud_rename_requests (files_fk) VALUES (?)");
    countCloudRenameStatement = new CachedStatement(
        "select COUNT(files_fk) from cloud_rename_requests");
    // Deletes only requests with _id up to the bound value, so requests added later survive.
    deleteCloudRenameStatement = new CachedStatement(
        "delete from cloud_rename_requests where files_fk = ? and _id <= ?");
    deleteCloudRenameOrphansStatement = new CachedStatement(
        "delete from cloud_rename_requests where files_fk in (select _id from files "
            + "where queued_for_export_unique_server_id is null)");
    insertWearTransferStatement = new CachedStatement(
        "insert into wear_sync_transfers (source_timestamp, destination_file_path, "
            + "destination_parent_path, nonce) VALUES (?, ?, ?, ?)");
    deleteWearTransferStatement = new CachedStatement(
        "delete from wear_sync_transfers where source_timestamp = ? ");

    insertShareActivityStatement = new CachedStatement(
        "INSERT OR REPLACE INTO share_activities (component_name, share_timestamp) VALUES (?, ?)");
    selectLastShareComponentStatement = new CachedStatement(
        "SELECT component_name FROM share_activities ORDER BY share_timestamp DESC LIMIT 1");
    clearShareActivitiesStatement = new CachedStatement("DELETE FROM share_activities");
    insertRecentSearchStatement = new CachedStatement(
        "INSERT OR REPLACE INTO recent_searches (search_query, search_timestamp) VALUES (?, ?)");
    deleteRecentSearchStatement = new CachedStatement(
        "DELETE FROM recent_searches WHERE search_query = ? ");
  }

  /**
   * The checked IOException is rethrown unchecked so runSafely can catch and log it.
   */
  public static void forEachRow(Cursor cursor, RowCallback rowCallback) {
    try {
      AppUtils.useCursor(cursor, new CursorForEach(cursor, rowCallback));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Run the given {@link CachedStatement}.
   */
  public static void runStatement(CachedStatement cachedStatement) {
    runSafely(new TaskRunnable(cachedStatement));
  }

  /**
   * Failures are logged and swallowed. A caller's list or map keeps whatever was added before the
   * failure, possibly partial or empty.
   */
  public static void runSafely(Runnable task) {
    try {
      task.run();
    } catch (Exception e) {
      Logger2.logException(e);
    }
  }

  /**
   * Returns the single long result of the statement, or {@code defaultValue} if there is no row.
   */
  public static long queryLongOrDefault(SQLiteStatement statement, long defaultValue) {
    try {
      // simpleQueryForLong throws SQLiteDoneException when the query returns no row.
      return statement.simpleQueryForLong();
    } catch (SQLiteDoneException e) {
      return defaultValue;
    }
  }

  public synchronized List<Uri> getAllUris() {
    ArrayList<Uri> list = new ArrayList<>();
    runSafely(new AllUrisQuery(this, list));
    return list;
  }

  /**
   * Return the list of files in the database.
   */
  public synchronized List<Uri> getFileUris() {
    ArrayList<Uri> list = new ArrayList<>();
    runSafely(new FileUrisQuery(this, list));
    return list;
  }

  /**
   * Returns the stickied (pinned) files. A failed query leaves the list empty or partial.
   */
  public synchronized List<Uri> getUris() {
    final ArrayList<Uri> list = new ArrayList<>();
    runSafely(new Runnable() {
      @Override
      public void run() {
        final Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
            "select path from files where should_be_stickied > 0", null);
        forEachRow(cursor, new CursorRowCollector(cursor, list));
      }
    });
    return list;
  }

  public synchronized List<String> getRecentSearches() {
    ArrayList<String> list = new ArrayList<>();
    runSafely(new RecentSearchesLoader(this, list));
    return list;
  }

  /**
   * Returns the most recently used share component, or {@code null} if there is none.
   */
  public synchronized ComponentName getLastShareComponent() {
    ComponentName name = null;
    try {
      SQLiteStatement statement = selectLastShareComponentStatement.getStatement();
      try {
        // ComponentName.unflattenFromString returns null for a malformed string, so a bad stored
        // value also yields null.
        name = ComponentName.unflattenFromString(statement.simpleQueryForString());
      } catch (SQLiteDoneException e) {
        // No share activity has been stored.
      }
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return name;
  }

  /**
   * Gets the export state of a file.
   */
  public synchronized QueueState getExportState(Uri uri) {
    // -1, from a missing row or a failed query, maps to NOT_QUEUED.
    int i = getExportStateValue(uri);
    switch (i) {
      case 1:
        return QueueState.QUEUED;
      case 4:
        return QueueState.SUCCESSFUL;
      default:
        return QueueState.NOT_QUEUED;
    }
  }

  public final synchronized int getExportStateValue(Uri uri) {
    // Stays -1 when the query throws or finds no row.
    Long l = Long.valueOf(-1L);
    try {
      SQLiteStatement sQLiteStatement = this.selectExportStateStatement.getStatement();
      sQLiteStatement.bindString(1, AppUtils.toCanonicalPath(uri));
      String message = "No data saved for file " + uri;
      l = Long.valueOf(queryLongOrDefault(sQLiteStatement, -1L));
    } catch (Exception e2) {
      Logger2.logException(e2);
    }
    return (int) l.longValue();
  }

  public synchronized HashMap<Uri, QueueRecord> getRecordsByUri(List<Uri> uris) {
    HashMap<Uri, QueueRecord> cacheMap = new HashMap<>();
    runSafely(new CacheWriteTask(this, uris, cacheMap));
    return cacheMap;
  }

  public synchronized ExportRecord getRecordByTimestamp(long timestamp) {
    ArrayList<ExportRecord> records = new ArrayList<>();
    runSafely(new TransferQueryTask(this, timestamp, records));
    // Duplicates are only logged; the first row returned wins.
    if (records.size() > 1) {
      Logger2.logError(new StringBuilder(64).append(
          "More than one result returned for timestamp ").append(timestamp).toString());
    }
    return records.isEmpty() ? null : records.get(0);
  }

  /**
   * Checks whether there are any stickied files in the "files" table.
   */
  public synchronized boolean hasStickiedFiles() {
    boolean hasStickied = false;
    try {
      SQLiteStatement statement = countStickiedStatement.getStatement();
      // COUNT always returns a row; the default of 0 applies only if it does not.
      hasStickied = queryLongOrDefault(statement, 0) > 0;
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return hasStickied;
  }

  /**
   * Returns if there's any pending cloud renames.
   */
  public synchronized boolean hasCloudRenameRequests() {
    boolean hasPendingCloudRenames = false;
    try {
      SQLiteStatement statement = countCloudRenameStatement.getStatement();
      hasPendingCloudRenames = queryLongOrDefault(statement, 0) > 0;
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return hasPendingCloudRenames;
  }

  public synchronized boolean hasQueuedExports() {
    boolean hasQueuedExports = false;
    try {
      SQLiteStatement statement = countExportStateStatement.getStatement();
      // Binds 1, the stored value for QUEUED.
      statement.bindLong(1, 1);
      hasQueuedExports = queryLongOrDefault(statement, 0) > 0;
    } catch (Exception e) {
      Logger2.logException(e);
    }
    return hasQueuedExports;
  }

  public synchronized boolean isStickied(Uri uri) {
    boolean isFileStickied = false;
    try {
      SQLiteStatement statement = selectStickiedStatement.getStatement();
      statement.bindString(1, AppUtils.toCanonicalPath(uri));
      String message = "No data saved for file " + uri;
      // A file with no row, or a failed query, reads as not stickied.
      isFileStickied = queryLongOrDefault(statement, 0) > 0;
    } catch (Exception e2) {
      Logger2.logException(e2);
    }
    return isFileStickied;
  }

  /**
   * Mark a file stickied.
   */
  public synchronized void markStickied(Uri uri) {
    runSafely(new StickiedUpdater(this, true, uri));
  }

  /**
   * Unmark a file stickied.
   */
  public synchronized void unmarkStickied(Uri uri) {
    runSafely(new StickiedUpdater(this, false, uri));
  }

  /**
   * Clears the export state for a file.
   */
  public synchronized void clearExportState(Uri uri) {
    // Writes state 0 with a null cloud id, the same values resetExportStateStatement writes for
    // all rows.
    updateExportState(uri, 0, null);
  }

  public synchronized void deleteCloudRenameRequests(long minimumId) {
    runSafely(new CloudRenameRequestsDeleter(this, minimumId));
  }

  public synchronized void updateFile(Uri uri, long value) {
    runSafely(new FileUpdateTask(this, value, uri));
  }

  /**
   * Anything task throws skips setTransactionSuccessful, so endTransaction rolls everything back.
   * The exception then reaches the caller instead of being logged.
   */
  public final synchronized void runInTransaction(Runnable task) {
    SQLiteDatabase database = dbHelper.getWritableDatabase();
    database.beginTransaction();
    try {
      task.run();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public final synchronized void updateExportState(
      Uri uri, int exportStateInt, Uri cloudStorageUri) {
    // Failures are only logged; the caller cannot tell whether the row changed.
    runSafely(new ExportStateUpdater(this, exportStateInt, cloudStorageUri, uri));
  }
}
