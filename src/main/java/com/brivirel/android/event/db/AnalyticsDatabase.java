/*
 * Room database base class naming the database file and exposing the event DAO.
 */
package com.brivirel.android.event.db;

import androidx.room.RoomDatabase;

abstract class AnalyticsDatabase extends RoomDatabase {

    public static final String NAME = "analytics_sdk.db";

    public abstract AppEventDao appEventDao();
}
