/*
 * Module whose static Companion holds the providers for the Room database and its DAO. The Dagger
 * factories reach these methods through Companion.
 */
package com.cynolor.appkit.di;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cynolor.appkit.AppDatabase;
import com.cynolor.appkit.tracking.backend.RecordedEventDao;

import javax.inject.Singleton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class DatabaseModule {

    public static final DatabaseProviders Companion = new DatabaseProviders(null);

    public static final class DatabaseProviders {

        private DatabaseProviders() {}

        @Singleton
        public final RecordedEventDao provideTrackingDao(AppDatabase appDatabase) {
            return appDatabase.getRecordedEventDao();
        }

        @Singleton
        public final AppDatabase provideAppDatabase(Context context) {
            // Builds a Room database file named "app-db". The returned RoomDatabase is
            // null-checked, then cast to AppDatabase.
            RoomDatabase build = Room.databaseBuilder(context, AppDatabase.class, "app-db").build();
            Intrinsics.checkExpressionValueIsNotNull(build, "Room.databaseBuilder(con\u2026s.java, \"app-db\").build()");
            return (AppDatabase) build;
        }

        /**
         * Marker constructor used to create Companion above. It only delegates to the private
         * constructor.
         */
        public DatabaseProviders(DefaultConstructorMarker marker) {
            this();
        }
    }
}
