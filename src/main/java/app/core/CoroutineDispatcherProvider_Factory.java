/*
 * Dagger factory for CoroutineDispatcherProvider. create returns one shared factory, held in a
 * nested class so it is built lazily, while get and newInstance each make a new provider.
 */
package app.core;

import dagger.internal.Factory;

public final class CoroutineDispatcherProvider_Factory implements Factory<CoroutineDispatcherProvider> {
  @Override
  public CoroutineDispatcherProvider get() {
    return newInstance();
  }

  public static CoroutineDispatcherProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcherProvider newInstance() {
    return new CoroutineDispatcherProvider();
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherProvider_Factory INSTANCE = new CoroutineDispatcherProvider_Factory();
  }
}
