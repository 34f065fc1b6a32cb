/*
 * Prepares insert statements for the two event tables, binding each entity's fields to the
 * placeholders in column order; INSERT OR REPLACE replaces any row whose primary key already
 * exists.
 */
package com.brivirel.android.event.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppEventDao_Impl extends AppEventDao {
  public AppEventDao_Impl(RoomDatabase __db) {
    new EntityInsertionAdapter<AppEventInfo>(__db) {

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_events` (`event_id`,`created`,`updated`,`count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEventInfo value) {
        // A null id is bound as SQL NULL; event_id is NOT NULL with no default, so such a row
        // cannot be stored.
        if (value.eventId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventId);
        }
        stmt.bindLong(2, value.created);
        stmt.bindLong(3, value.updated);
        stmt.bindLong(4, value.count);
      }
    };
    new EntityInsertionAdapter<AppEventData>(__db) {

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app_events_data` (`event_id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppEventData value) {
        if (value.eventId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.eventId);
        }
        if (value.key == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.key);
        }
        // value is the only nullable column in app_events_data, so a null here is stored as NULL.
        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.value);
        }
      }
    };
  }
}
