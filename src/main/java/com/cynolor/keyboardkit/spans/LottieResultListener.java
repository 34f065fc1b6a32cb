package com.cynolor.keyboardkit.spans;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;

/**
 * The type parameter T is never used; the listener only handles LottieComposition results.
 */
final class LottieResultListener<T> implements LottieListener<LottieComposition> {

    final LottieDrawable lottieDrawable;

   /**
    * @param lottieDrawable A {@link LottieDrawable} that receives the {@link LottieComposition} once it is loaded.
    */
    LottieResultListener(LottieDrawable lottieDrawable) {
        this.lottieDrawable = lottieDrawable;
    }

    /**
     * Receives a result from a lottie task.
     * @param result A lottie result
     */
    @Override
    public final void onResult(LottieComposition result) {
        // The composition loads asynchronously, so the drawable may already sit in a span and
        // draws nothing until this runs.
        lottieDrawable.setComposition(result);
    }

}
