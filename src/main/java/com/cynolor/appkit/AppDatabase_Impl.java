/*
 * Room implementation of AppDatabase for a single recorded_event table at schema version 1.
 * createOpenHelper builds a RoomOpenHelper delegate and passes it to the configured SQLite helper
 * factory. The delegate creates, drops, validates and opens the schema and forwards these events
 * to registered callbacks. The invalidation tracker watches recorded_event, and the DAO is created
 * lazily, once per instance.
 */
package com.cynolor.appkit;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cynolor.appkit.tracking.backend.RecordedEventDao;
import com.cynolor.appkit.tracking.backend.RecordedEventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    private volatile RecordedEventDao recordedEventDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string after the delegate must equal the value written into room_master_table
        // in createAllTables, because Room compares the stored value with it on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `recorded_event` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `eventJson` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4ada525a4b040a8bb1b6ab8871bad135')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `recorded_event`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker is set up before user onOpen
                // callbacks run, so those callbacks can already query through this instance.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected schema: uid is a not-null INTEGER at primary key position 1, timeStamp
                // a not-null INTEGER and eventJson a nullable TEXT, with no foreign keys or
                // indices.
                HashMap hashMap = new HashMap(3);
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                hashMap.put("eventJson", new TableInfo.Column("eventJson", "TEXT", false, 0, null, 1));
                TableInfo tableInfo = new TableInfo("recorded_event", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "recorded_event");
                // Any difference from the table read from disk, such as eventJson becoming NOT
                // NULL, fails validation with both descriptions in the message, and Room then
                // refuses to open the database.
                if (!tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "recorded_event(com.cynolor.appkit.tracking.backend.RecordedEvent).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4ada525a4b040a8bb1b6ab8871bad135", "3f46a251c311feea93165e3bdf2a09a3");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The delegate-backed helper becomes the SQLite callback, so every create, open and
        // migrate event passes through the methods above.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only recorded_event is observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "recorded_event");
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless Room allows them, because the delete, checkpoint and
        // VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `recorded_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint in WAL mode moves pending pages
            // into the main file; its cursor is closed immediately.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped while one is
            // still open. A call made within a caller's outer transaction ends only the nested
            // level and leaves inTransaction() true.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RecordedEventDao getRecordedEventDao() {
        RecordedEventDao dao;
        // Double-checked locking: the volatile read skips the lock once the DAO is set, and the
        // second check under the lock keeps two threads from both creating a RecordedEventDaoImpl.
        if (this.recordedEventDao != null) {
            return this.recordedEventDao;
        }
        synchronized (this) {
            if (this.recordedEventDao == null) {
                this.recordedEventDao = new RecordedEventDaoImpl(this);
            }
            dao = this.recordedEventDao;
        }
        return dao;
    }
}
