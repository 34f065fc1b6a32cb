/*
 * Declares storage for the dialect chosen per translation position and app, plus builders for the
 * string keys those selections are stored under.
 */
package com.cynolor.translationkit.dialects;

import com.cynolor.translationkit.translation.Translation;

import kotlin.jvm.internal.Intrinsics;

public interface DialectStorage {

    boolean saveDialect(DialectKey dialect, Translation.Position position, Translation.App app);

    DialectKey getDialect(Translation.Position position, Translation.App app);

    // Builds the keys under which dialect selections are stored.
    final class Keys {

        public static final class KeyBuilder {
            private KeyBuilder() {
            }

            public final String getPositionKey(Translation.Position type, Translation.App app) {
                Intrinsics.checkParameterIsNotNull(type, "position");
                Intrinsics.checkParameterIsNotNull(app, "app");
                // Any position other than SOURCE gets the target prefix; for example, SOURCE with
                // an app whose value is chat gives dialect.source.chat.
                return ((type == Translation.Position.SOURCE) ? "dialect.source" : "dialect.target") + "." + app.getValue();
            }

            public final String getRecentKey(Translation.App app) {
                Intrinsics.checkParameterIsNotNull(app, "app");
                // Recent dialects are keyed per app only, not per position.
                return "dialect.recent." + app.getValue();
            }


        }

        public static final KeyBuilder Companion = new KeyBuilder();

    }
}
