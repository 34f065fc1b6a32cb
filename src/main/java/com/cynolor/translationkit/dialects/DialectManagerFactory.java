/*
 * Supplies DialectManager instances for dependency injection. get pulls a storage from the
 * provider and hands it to newInstance, which builds the manager. The static create and
 * newInstance also let callers build the factory, or a manager straight from a storage.
 */
package com.cynolor.translationkit.dialects;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DialectManager around a storage taken fresh from the provider. Nothing
 * is cached here.
 */
public final class DialectManagerFactory implements Factory<DialectManager> {
  private final Provider<DialectStorage> dialectStorageProvider;

  public DialectManagerFactory(Provider<DialectStorage> dialectStorageProvider) {
    this.dialectStorageProvider = dialectStorageProvider;
  }

  public static DialectManagerFactory create(Provider<DialectStorage> dialectStorageProvider) {
    return new DialectManagerFactory(dialectStorageProvider);
  }

  public static DialectManager newInstance(DialectStorage dialectStorage) {
    return new DialectManager(dialectStorage);
  }

  @Override
  public DialectManager get() {
    return newInstance(dialectStorageProvider.get());
  }
}
