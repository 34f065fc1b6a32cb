/*
 * Row of pulsing indicator views. The indicators are created lazily on the first onDraw, so
 * startAnimations does nothing until the view has drawn once; after that it restarts a vertical
 * scale pulse on each indicator. The active flag starts as true. setActive copies it into each
 * indicator's enabled state, and the indicators also get it when first built, so an early
 * setActive call is not lost.
 */
package com.cynolor.keyboardkit.view.voicerecognition;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.cynolor.keyboardkit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecognitionAnimation extends LinearLayout {
    private boolean active;
    private final List<View> indicators;

    public VoiceRecognitionAnimation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.indicators = new ArrayList<>();
        this.active = true;
        setGravity(Gravity.CENTER);
        setBackgroundResource(android.R.color.transparent);
    }

    private final void animatePulse(View view) {
        // Scales only Y, from 1.0 to height / (2 × indicator size), around absolute X 0 and half
        // of the indicator's own height. Example: a 96 px layout with 16 px indicators gives 96 /
        // 32 = 3.0, so each indicator grows to three times its height; the float cast keeps the
        // division from truncating.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, (float) getHeight() / (getResources().getDimensionPixelSize(R.dimen.voice_indicator_layout_size) * 2), 0, 0.0f, 1, 0.5f);
        scaleAnimation.setDuration(300L);
        scaleAnimation.setRepeatMode(2);
        view.startAnimation(scaleAnimation);
    }

    private final void setIndicatorsEnabled(boolean enabled) {
        Iterator<View> it = this.indicators.iterator();
        while (it.hasNext()) {
            it.next().setEnabled(enabled);
        }
    }

    private final View createIndicator() {
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.voice_indicator_layout_size);
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, getResources().getDimensionPixelSize(R.dimen.voice_indicator_layout_size));
        layoutParams.setMarginEnd(dimensionPixelSize);
        view.setLayoutParams(layoutParams);
        view.setBackgroundResource(R.drawable.voice_indicator);
        return view;
    }

    private final void ensureIndicators() {
        if (this.indicators.isEmpty()) {
            // The do-while runs for i = 0 through 3, adding four indicators; the isEmpty guard
            // keeps later draws from adding more.
            int i = 0;
            do {
                View indicator = createIndicator();
                this.indicators.add(indicator);
                addView(indicator);
                i++;
            } while (i <= 3);
            setIndicatorsEnabled(this.active);
        }
    }

    public final void startAnimations() {
        List<View> list = this.indicators;
        boolean isEmpty = false;
        if (list == null || list.isEmpty()) {
            isEmpty = true;
        }
        // 8 is View.GONE; a gone, inactive or not-yet-drawn view is left without animation.
        if (isEmpty || !this.active || getVisibility() == 8) {
            return;
        }
        int size = this.indicators.size();
        for (int i = 0; i < size; i++) {
            View view = this.indicators.get(i);
            Animation animation = view.getAnimation();
            // Cancelling any running animation first makes each call restart the pulse from its
            // beginning.
            if (animation != null) {
                animation.cancel();
            }
            animatePulse(view);
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        ensureIndicators();
        super.onDraw(canvas);
    }

    public final void setActive(boolean active) {
        if (active != this.active) {
            this.active = active;
            setIndicatorsEnabled(active);
        }
    }
}
