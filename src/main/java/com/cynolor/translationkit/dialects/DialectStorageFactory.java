package com.cynolor.translationkit.dialects;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DialectManager around a storage taken fresh from the provider. Nothing
 * is cached here.
 */
public final class DialectStorageFactory implements Factory<DialectManager> {
  private final Provider<DialectStorage> dialectStorageProvider;

  public DialectStorageFactory(Provider<DialectStorage> dialectStorageProvider) {
    this.dialectStorageProvider = dialectStorageProvider;
  }

  public static DialectStorageFactory create(Provider<DialectStorage> dialectStorageProvider) {
    return new DialectStorageFactory(dialectStorageProvider);
  }

  public static DialectManager newInstance(DialectStorage dialectStorage) {
    return new DialectManager(dialectStorage);
  }

  @Override
  public DialectManager get() {
    return newInstance(dialectStorageProvider.get());
  }
}
