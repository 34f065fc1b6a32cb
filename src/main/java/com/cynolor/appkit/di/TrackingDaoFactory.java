/*
 * Dagger factory for RecordedEventDao. get() asks the AppDatabase provider for the database and
 * returns the DAO that DatabaseModule's Companion reads from it. The DAO is fetched again on each
 * get(), and a null from the module throws NullPointerException with the message shown.
 */
package com.cynolor.appkit.di;

import com.cynolor.appkit.AppDatabase;
import com.cynolor.appkit.tracking.backend.RecordedEventDao;

import javax.inject.Provider;

public final class TrackingDaoFactory implements dagger.internal.Factory<RecordedEventDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public TrackingDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  public static TrackingDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new TrackingDaoFactory(appDatabaseProvider);
  }


  public static RecordedEventDao provideTrackingDao(AppDatabase appDatabase) {
    return dagger.internal.Preconditions.checkNotNull(DatabaseModule.Companion.provideTrackingDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecordedEventDao get() {
    return provideTrackingDao(appDatabaseProvider.get());
  }
}
