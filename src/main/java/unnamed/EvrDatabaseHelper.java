/*
 * Manages the evr.db SQLite schema, currently version 9, with tables files, cloud_rename_requests
 * (foreign key to files), wear_sync_transfers, share_activities and recent_searches.
 * SQLiteOpenHelper calls onCreate for a new database and onUpgrade or onDowngrade when the stored
 * version differs. onUpgrade moves forward one version per step. A failed step, an unknown start
 * version or any downgrade ends in resetDatabase, which drops every table and rebuilds via
 * onCreate, losing stored rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** SQLiteOpenHelper that upgrades the schema step by step and recreates it when that fails. */
public class EvrDatabaseHelper extends SQLiteOpenHelper {
    /**
     * The 9 here must match the last case and the completion check in onUpgrade; a new version
     * needs all three changed together.
     */
    public EvrDatabaseHelper(Context context) {
        super(context, "evr.db", null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // New databases get the final columns directly; upgraded ones receive nonce and
        // destination_parent_path through ALTER with DEFAULT ''.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT NOT NULL,length_in_seconds INTEGER NOT NULL,should_be_stickied INTEGER NOT NULL,queued_for_export_state INTEGER NOT NULL,queued_for_export_unique_server_id TEXT,UNIQUE (path) )");
        db.execSQL("CREATE TABLE cloud_rename_requests (_id INTEGER PRIMARY KEY AUTOINCREMENT,files_fk INTEGER NOT NULL,FOREIGN KEY (files_fk) REFERENCES files(_id) ON DELETE CASCADE)");
        db.execSQL("CREATE TABLE wear_sync_transfers (_id INTEGER PRIMARY KEY AUTOINCREMENT,source_timestamp INTEGER NOT NULL,destination_file_path TEXT NOT NULL,destination_parent_path TEXT NOT NULL,nonce TEXT NOT NULL,UNIQUE (source_timestamp) )");
        db.execSQL("CREATE TABLE share_activities (_id INTEGER PRIMARY KEY AUTOINCREMENT,component_name TEXT NOT NULL,share_timestamp INTEGER NOT NULL,UNIQUE (component_name) )");
        db.execSQL("CREATE TABLE recent_searches (_id INTEGER PRIMARY KEY AUTOINCREMENT,search_query TEXT NOT NULL,search_timestamp INTEGER NOT NULL,UNIQUE (search_query) )");
    }

    // Drops all tables and creates the current schema.
    public final void resetDatabase(SQLiteDatabase db) {
        // cloud_rename_requests is dropped before files, which it references; IF EXISTS lets this
        // run on a partly upgraded database.
        db.execSQL("DROP TABLE IF EXISTS recent_searches");
        db.execSQL("DROP TABLE IF EXISTS share_activities");
        db.execSQL("DROP TABLE IF EXISTS wear_sync_transfers");
        db.execSQL("DROP TABLE IF EXISTS cloud_rename_requests");
        db.execSQL("DROP TABLE IF EXISTS files");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.logError("Downgrade requested from " + oldVersion + " to " + newVersion + ", but we don't support this");
        resetDatabase(db);
    }

    /**
     * Cases have no break, so execution starts at the stored version and falls through every later
     * step, e.g. oldVersion 6 runs steps 6, 7 and 8 and ends at 9. Each step sets oldVersion only
     * after its SQL succeeds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            switch (oldVersion) {
                case 1:
                    Logger2.logInfo("Upgrading database to version 2");
                    // files is rebuilt through a copy: rows keep ids and values, get export state
                    // 0 and a null server id, then the copy takes the old name.
                    db.execSQL("CREATE TABLE files_temp_copy (_id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT NOT NULL,length_in_seconds INTEGER NOT NULL,should_be_stickied INTEGER NOT NULL,queued_for_export_state INTEGER NOT NULL,queued_for_export_unique_server_id TEXT,UNIQUE (path) )");
                    db.execSQL("insert into files_temp_copy (\n_id, path, length_in_seconds, should_be_stickied, \nqueued_for_export_state, queued_for_export_unique_server_id) \nSELECT _id, path, length_in_seconds, should_be_stickied, \n0, null \nFROM files");
                    db.execSQL("DROP TABLE files");
                    db.execSQL("ALTER TABLE files_temp_copy RENAME TO files");
                    oldVersion = 2;
                case 2:
                    Logger2.logInfo("Upgrading database to version 3");
                    db.execSQL("CREATE TABLE cloud_rename_requests (_id INTEGER PRIMARY KEY AUTOINCREMENT,files_fk INTEGER NOT NULL,FOREIGN KEY (files_fk) REFERENCES files(_id) ON DELETE CASCADE)");
                    oldVersion = 3;
                case 3:
                    Logger2.logInfo("Upgrading database to version 4");
                    // Created without nonce and destination_parent_path; the steps from 4 and 8
                    // add them.
                    db.execSQL("CREATE TABLE wear_sync_transfers (_id INTEGER PRIMARY KEY AUTOINCREMENT,source_timestamp INTEGER NOT NULL,destination_file_path TEXT NOT NULL,UNIQUE (source_timestamp) )");
                    oldVersion = 4;
                case 4:
                    Logger2.logInfo("Upgrading database to version 5");
                    db.execSQL("ALTER TABLE wear_sync_transfers ADD COLUMN nonce TEXT NOT NULL DEFAULT ''");
                    oldVersion = 5;
                case 5:
                    Logger2.logInfo("Upgrading database to version 6");
                    // Export states 2 and 3 are both reset to 1.
                    db.execSQL("update files SET queued_for_export_state = 1 where queued_for_export_state = 2");
                    db.execSQL("update files SET queued_for_export_state = 1 where queued_for_export_state = 3");
                    oldVersion = 6;
                case 6:
                    Logger2.logInfo("Upgrading database to version 7");
                    db.execSQL("CREATE TABLE share_activities (_id INTEGER PRIMARY KEY AUTOINCREMENT,component_name TEXT NOT NULL,share_timestamp INTEGER NOT NULL,UNIQUE (component_name) )");
                    oldVersion = 7;
                case 7:
                    Logger2.logInfo("Upgrading database to version 8");
                    db.execSQL("CREATE TABLE recent_searches (_id INTEGER PRIMARY KEY AUTOINCREMENT,search_query TEXT NOT NULL,search_timestamp INTEGER NOT NULL,UNIQUE (search_query) )");
                    oldVersion = 8;
                case 8:
                    Logger2.logInfo("Upgrading database to version 9");
                    db.execSQL("ALTER TABLE wear_sync_transfers ADD COLUMN destination_parent_path TEXT NOT NULL DEFAULT ''");
                    // If forEachRow throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the row writes back; a SQLException then reaches the reset below. The
                    // ALTER above is outside this transaction.
                    db.beginTransaction();
                    try {
                        Cursor cursor = db.query(
                                "wear_sync_transfers",
                                new String[]{"destination_file_path"},
                                null,
                                null,
                                null,
                                null,
                                null
                        );
                        FileDatabase.forEachRow(cursor, new TransferPathCollector(cursor, db));
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    oldVersion = 9;
                    break;
            }
            // Reached when no case matched, e.g. a start version of 0.
            if (oldVersion != 9) {
                Logger2.logError("Upgrade didn't finish");
                resetDatabase(db);
            }
        } catch (SQLException e) {
            // oldVersion names the last finished step, e.g. a failure in step 5 logs "Upgraded to
            // 5".
            Logger2.logErrorMessageWithThrowable("Upgraded to " + oldVersion + " before exception", e);
            resetDatabase(db);
        }
    }
}
