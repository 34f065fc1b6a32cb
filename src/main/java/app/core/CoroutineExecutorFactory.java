/*
 * Supplies CoroutineExecutor instances. The factory needs no dependencies, so one factory object
 * is shared through a holder class.
 */
package app.core;

import dagger.internal.Factory;

public final class CoroutineExecutorFactory implements Factory<CoroutineExecutor> {
  @Override
  public CoroutineExecutor get() {
    return newInstance();
  }

  /**
   * Returns a single shared factory, but each get() builds a fresh CoroutineExecutor.
   */
  public static CoroutineExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineExecutor newInstance() {
    return new CoroutineExecutor();
  }

  /**
   * Loaded on the first create() call, so the shared factory is built lazily and once, guarded by
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final CoroutineExecutorFactory INSTANCE = new CoroutineExecutorFactory();
  }
}
