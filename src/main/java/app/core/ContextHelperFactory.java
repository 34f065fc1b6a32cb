package app.core;

import f.a.d_2;

public final class ContextHelperFactory implements d_2<CoroutineExecutor> {
  @Override
  public CoroutineExecutor get() {
    return newInstance();
  }

  /**
   * Returns a single shared factory, but each get() builds a fresh CoroutineExecutor.
   */
  public static ContextHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineExecutor newInstance() {
    return new CoroutineExecutor();
  }

  private static final class InstanceHolder {
    private static final ContextHelperFactory INSTANCE = new ContextHelperFactory();
  }
}
