/*
 * Room implementation of RecordedEventDao over the recorded_event table. The constructor builds
 * one prepared-statement adapter for inserts and one for deletes; each write call runs its whole
 * batch in a single transaction, so either every row in the call is applied or none is. getAll
 * reads every row with one query and maps it to RecordedEvent. All three methods first assert they
 * are not inside a suspending transaction and throw otherwise.
 */
package com.cynolor.appkit.tracking.backend;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class RecordedEventDaoImpl implements RecordedEventDao {
   private final RoomDatabase __db;
   private final EntityInsertionAdapter<RecordedEvent> __insertionAdapterOfRecordedEvent;
   private final EntityDeletionOrUpdateAdapter<RecordedEvent> __deletionAdapterOfRecordedEvent;

   public RecordedEventDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRecordedEvent = new EntityInsertionAdapter<RecordedEvent>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) turns a uid of 0 into NULL so the database picks the key; OR ABORT
            // makes a clashing uid fail the statement and, through the surrounding transaction,
            // the whole insert call.
            return "INSERT OR ABORT INTO `recorded_event` (`uid`,`timeStamp`,`eventJson`) VALUES (nullif(?, 0),?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RecordedEvent event) {
            statement.bindLong(1, event.getUid());
            statement.bindLong(2, event.getTimeStamp());
            // The JSON may be null and is then bound as SQL NULL.
            if (event.getEventJson() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, event.getEventJson());
            }

         }
      };
      this.__deletionAdapterOfRecordedEvent = new EntityDeletionOrUpdateAdapter<RecordedEvent>(__db) {
         @Override
         public String createQuery() {
            // Rows are matched by uid alone, so events passed to delete need the uid read back by
            // getAll; an unsaved event with uid 0 matches no generated row.
            return "DELETE FROM `recorded_event` WHERE `uid` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, RecordedEvent event) {
            statement.bindLong(1, event.getUid());
         }
      };
   }

   @Override
   public List<RecordedEvent> getAll() {
      // The query takes zero bind arguments; the pooled query object is released in the finally
      // block.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM recorded_event", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      ArrayList events;
      try {
         // Columns are looked up by name, so their order in the table does not matter, and a
         // missing column throws.
         int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
         int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
         int eventJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventJson");
         events = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            events.add(new RecordedEvent(cursor.getLong(uidIndex), cursor.getLong(timeStampIndex), cursor.getString(eventJsonIndex)));
         }
      } finally {
         // Closing here frees the cursor and returns the query to its pool even when reading a row
         // throws.
         cursor.close();
         query.release();
      }

      return (List)events;
   }

   @Override
   public void delete(List<RecordedEvent> events) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfRecordedEvent.handleMultiple(events);
         // Without this mark endTransaction rolls back, so an exception in handleMultiple undoes
         // every delete in the list.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void insert(RecordedEvent... events) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfRecordedEvent.insert(events);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
