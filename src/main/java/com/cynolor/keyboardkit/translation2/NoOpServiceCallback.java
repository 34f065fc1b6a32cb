/*
 * Supplies one shared two-argument callback that takes a Boolean result and a SpeechEngine and
 * does nothing with them. invoke casts both arguments, so a null or non-Boolean first argument
 * throws; otherwise it returns Unit.
 */
package com.cynolor.keyboardkit.translation2;

import app.nuance.SpeechEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpServiceCallback extends Lambda implements Function2 {
   public static final NoOpServiceCallback INSTANCE = new NoOpServiceCallback();

   NoOpServiceCallback() {
      super(2);
   }

   @Override
   public Object invoke(Object result, Object service) {
      this.onServiceEvent(((Boolean)result).booleanValue(), (SpeechEngine)service);
      return Unit.INSTANCE;
   }

   // Ignores the event
   public final void onServiceEvent(boolean result, SpeechEngine service) {
   }
}
