/*
 * Dagger factory for a ProBaseFragment.CallToAction. get() takes a Context from its provider and
 * has PurchaseModule build the action from the continue_to_trial string resource. Because of this,
 * the label is read from that Context's resources at each call.
 */
package com.cynolor.keyboard.di;

import android.content.Context;

import app.conversion.ProBaseFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContinueTrialTextFactory implements Factory<ProBaseFragment.CallToAction> {
  private final Provider<Context> contextProvider;

  public ContinueTrialTextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProBaseFragment.CallToAction proxyProvideContinueTrialText(Context context) {
    ProBaseFragment.CallToAction continueTrialText = PurchaseModule.Companion.provideContinueTrialText(context);
    Preconditions.checkNotNull(continueTrialText, "Cannot return null from a non-@Nullable @Provides method");
    return continueTrialText;
  }

  @Override
  public ProBaseFragment.CallToAction get() {
    // A new CallToAction is built on every call, because nothing here caches it.
    return proxyProvideContinueTrialText(contextProvider.get());
  }
}
