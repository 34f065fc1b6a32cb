/*
 * Dagger factory for the TextSender with no inputs. One lazily created factory instance is shared,
 * and each get asks AppModule for a sender, failing on null.
 */
package com.cynolor.keyboardkit.injection;

import com.cynolor.keyboardkit.events.TextSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TextSenderFactory implements Factory<TextSender> {

    private static final class Holder {

        private static final TextSenderFactory INSTANCE = new TextSenderFactory();
    }

    public static TextSenderFactory create() {
        return Holder.INSTANCE;
    }

    @Override
    public TextSender get() {
        return provideTextSender();
    }

    public static TextSender provideTextSender() {
        // Nothing is cached here, and a TextSender holds a single listener, so a listener set on
        // one instance is not seen by another.
        TextSender textSender = AppModule.Companion.provideTextSender();
        Preconditions.checkNotNull(textSender, "Cannot return null from a non-@Nullable @Provides method");
        return textSender;
    }
}
