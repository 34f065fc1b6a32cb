/*
 * Writes the given UserManager into a YourProfileActivity's userRepository field, replacing any
 * earlier value.
 */
package com.cynolor.accountsuikit.activity;

import com.cynolor.subscriptionkit.user.UserManager;

public final class YourProfileActivityInjector {
  public static void injectUserRepository(YourProfileActivity target, UserManager userRepository) {
    target.userRepository = userRepository;
  }
}
