package com.cynolor.keyboardkit.events;

/**
 * A listener of texts from a [[TextSender]].
 */
public interface TextListener {

    /**
     * This will be called when the listener should input the provided [[text]].
     */
    void onText(String text);
}
