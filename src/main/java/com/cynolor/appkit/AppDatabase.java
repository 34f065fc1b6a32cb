/*
 * Room database exposing one DAO, for recorded events.
 */
package com.cynolor.appkit;

import androidx.room.RoomDatabase;

import com.cynolor.appkit.tracking.backend.RecordedEventDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract RecordedEventDao getRecordedEventDao();
}
