package com.cynolor.keyboardkit.events;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * A sender used to pass texts to the keyboard.
 */
public final class TextSender {

    private TextListener listener;

    /**
     * Only one listener is held: setting a new one replaces the old, and setting null makes
     * sendText drop texts without notice.
     */
    public final void setListener(TextListener textListener) {
        this.listener = textListener;
    }

    /**
     * Sends a text to the registered listener, if there is one.
     */
    public final void sendText(String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextListener textListener = listener;
        if (textListener != null) {
            textListener.onText(text);
        }
    }

    @Inject
    public TextSender() {
    }
}
