/*
 * Resolves the Context provider on every get and builds a new ConnectivityMonitor each time; this
 * factory never reuses an instance.
 */
package com.cynolor.appkit.connectivity;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory over ConnectivityMonitor's @Inject constructor, in the form of the graph's other factories.
 */
public final class ConnectivityMonitorFactory implements Factory<ConnectivityMonitor> {
  private final Provider<Context> contextProvider;

  public ConnectivityMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The static create mirrors the constructor, matching the shape of the graph's other factories.
   */
  public static ConnectivityMonitorFactory create(Provider<Context> contextProvider) {
    return new ConnectivityMonitorFactory(contextProvider);
  }

  @Override
  public ConnectivityMonitor get() {
    return new ConnectivityMonitor(contextProvider.get());
  }
}
