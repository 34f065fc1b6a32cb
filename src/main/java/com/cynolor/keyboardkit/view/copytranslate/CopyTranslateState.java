/*
 * Copy-translate view states, each paired with a bracketed text description of a lottie animation
 * giving its start frame, whether it plays, its frame range and its repeat count.
 */
package com.cynolor.keyboardkit.view.copytranslate;

// Copy Translate states with lottie animation description
public enum CopyTranslateState {
    DEFAULT("[lottie=copy_translate_animation, frame=0, animate=n, max=-1, min=-1, repeat=-1]"),
    /**
     * The only state that animates, looping the frame range 21 to 199. DEFAULT and CLIPBOARD_EMPTY
     * carry identical descriptions.
     */
    TRANSLATING("[lottie=copy_translate_animation, frame=21, animate=y, max=199, min=21, repeat=-1]"),
    FILLED("[lottie=copy_translate_animation, frame=210, animate=n, max=-1, min=-1, repeat=1]"),
    CLIPBOARD_EMPTY("[lottie=copy_translate_animation, frame=0, animate=n, max=-1, min=-1, repeat=-1]");

    private final String animationDescription;

    private CopyTranslateState(String animationDescription) {
        this.animationDescription = animationDescription;
    }

    public final String getAnimationDescription() {
        return this.animationDescription;
    }
}
