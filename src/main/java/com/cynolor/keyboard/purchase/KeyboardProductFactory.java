/*
 * Dagger factory for KeyboardProductSet that shares one factory instance through a lazily loaded
 * holder class but builds a new product set on every get or newInstance call.
 */
package com.cynolor.keyboard.purchase;

import dagger.internal.Factory;

public final class KeyboardProductFactory implements Factory<KeyboardProductSet> {
  @Override
  public KeyboardProductSet get() {
    return newInstance();
  }

  public static KeyboardProductFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardProductSet newInstance() {
    return new KeyboardProductSet();
  }

  private static final class InstanceHolder {
    private static final KeyboardProductFactory INSTANCE = new KeyboardProductFactory();
  }
}
