/*
 * Writes the given UserManager into a ForgotPasswordActivity's userRepository field, overwriting
 * any earlier value.
 */
package com.cynolor.accountsuikit.activity;

import com.cynolor.subscriptionkit.user.UserManager;

public final class ForgotPasswordActivityInjector {
  public static void injectUserRepository(ForgotPasswordActivity target, UserManager userRepository) {
    target.userRepository = userRepository;
  }
}
