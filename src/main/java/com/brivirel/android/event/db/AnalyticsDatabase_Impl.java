/*
 * Implements AnalyticsDatabase on Room, supplying the open helper that creates, validates and
 * opens two tables: app_events, and app_events_data rows keyed by event id and key. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. On each open the
 * callback records the database, turns on foreign keys and sets up invalidation before user
 * callbacks run. One DAO instance is built lazily and shared, and clearAllTables empties both
 * tables in one transaction.
 */
package com.brivirel.android.event.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  /**
   * Volatile so the unlocked read in appEventDao sees a DAO fully built by another thread.
   */
  private volatile AppEventDao _appEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; Room compares the hash strings with the one stored in room_master_table to
    // detect a schema mismatch on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events` (`event_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`event_id`))");
        // Each data row needs a parent app_events row, and deleting the parent deletes its data
        // rows, but only while foreign keys are enabled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_events_data` (`event_id` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`event_id`, `key`), FOREIGN KEY(`event_id`) REFERENCES `app_events`(`event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // onValidateSchema expects this unique index, so dropping it here alone would fail
        // validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_app_events_data_event_id_key` ON `app_events_data` (`event_id`, `key`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '07deed54ffbcf3ff608f768c5003580a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: both tables are dropped, then each registered callback is
        // told.
        _db.execSQL("DROP TABLE IF EXISTS `app_events`");
        _db.execSQL("DROP TABLE IF EXISTS `app_events_data`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign-key enforcement off on each new connection, so without this the ON
        // DELETE CASCADE is ignored.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of app_events to compare with what SQLite reports; the fourth
        // Column argument is the primary-key position, 1 for event_id and 0 for columns outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsAppEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsAppEvents.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvents.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvents = new TableInfo("app_events", _columnsAppEvents, _foreignKeysAppEvents, _indicesAppEvents);
        final TableInfo _existingAppEvents = TableInfo.read(_db, "app_events");
        // app_events is checked first, so when both tables differ only its mismatch is reported.
        if (! _infoAppEvents.equals(_existingAppEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events(com.brivirel.android.event.db.AppEventInfo).\n"
                  + " Expected:\n" + _infoAppEvents + "\n"
                  + " Found:\n" + _existingAppEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAppEventsData = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEventsData.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // key is position 2 of the composite primary key (event_id, key).
        _columnsAppEventsData.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEventsData.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEventsData = new HashSet<TableInfo.ForeignKey>(1);
        // The expected foreign key must match the one in createAllTables exactly, in both its ON
        // DELETE and ON UPDATE actions, for validation to pass.
        _foreignKeysAppEventsData.add(new TableInfo.ForeignKey("app_events", "CASCADE", "NO ACTION",Arrays.asList("event_id"),Arrays.asList("event_id")));
        final HashSet<TableInfo.Index> _indicesAppEventsData = new HashSet<TableInfo.Index>(1);
        _indicesAppEventsData.add(new TableInfo.Index("index_app_events_data_event_id_key", true, Arrays.asList("event_id","key")));
        final TableInfo _infoAppEventsData = new TableInfo("app_events_data", _columnsAppEventsData, _foreignKeysAppEventsData, _indicesAppEventsData);
        final TableInfo _existingAppEventsData = TableInfo.read(_db, "app_events_data");
        if (! _infoAppEventsData.equals(_existingAppEventsData)) {
          return new RoomOpenHelper.ValidationResult(false, "app_events_data(com.brivirel.android.event.db.AppEventData).\n"
                  + " Expected:\n" + _infoAppEventsData + "\n"
                  + " Found:\n" + _existingAppEventsData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "07deed54ffbcf3ff608f768c5003580a", "1c0cf813aaddec509d5c354f56ba0249");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_events","app_events_data");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries are allowed, because the
    // deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `app_events`");
      _db.execSQL("DELETE FROM `app_events_data`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends here; if setTransactionSuccessful did not run, the deletes are
      // rolled back.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The cursor is closed at once because only the checkpoint's side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppEventDao appEventDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
    // under the lock stops two threads from each building one.
    if (_appEventDao != null) {
      return _appEventDao;
    } else {
      synchronized(this) {
        if(_appEventDao == null) {
          _appEventDao = new AppEventDao_Impl(this);
        }
        return _appEventDao;
      }
    }
  }
}
