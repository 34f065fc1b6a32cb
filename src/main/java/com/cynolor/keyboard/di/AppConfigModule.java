/*
 * Provides the AdjustEventProvider binding through a static Companion, whose method returns the
 * AdjustEvents.INSTANCE object.
 */
package com.cynolor.keyboard.di;

import app.core.AppIdentifiers;

import com.cynolor.appkit.tracking.events.AdjustEventProvider;
import com.cynolor.keyboard.setup.AdjustEvents;

public abstract class AppConfigModule {
    public static final Companion Companion = new Companion();

    /**
     * The private constructor means the static Companion field holds the only Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AdjustEventProvider provideAppConfig(AppIdentifiers appIdentifiers) {
            AdjustEvents adjustEvents = AdjustEvents.INSTANCE;
            return adjustEvents;
        }
    }
}
