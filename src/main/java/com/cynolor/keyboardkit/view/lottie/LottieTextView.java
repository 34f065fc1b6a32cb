/*
 * Text view that runs its text through a SpanParser, registered as that parser's SpanListener, and
 * holds a fixed size taken from its first non-zero measurement. The listener callbacks set
 * animationRunning and forceResize. Each draw reapplies the stored size, then clears forceResize
 * unless an animation is running. Detaching from the window stops the parser's animations.
 */
package com.cynolor.keyboardkit.view.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynolor.keyboardkit.R;
import com.cynolor.keyboardkit.spans.PatternType;
import com.cynolor.keyboardkit.spans.SpanListener;
import com.cynolor.keyboardkit.spans.SpanParser;

import kotlin.jvm.internal.Intrinsics;

public class LottieTextView extends AppCompatTextView implements SpanListener {
    private boolean animationRunning;
    /**
     * Zero means no size captured yet. applyCustomSize does nothing until onMeasure or
     * setCustomWidth stores a width.
     */
    private int customHeight;
    private int customWidth;
    /**
     * Makes applyCustomSize reapply the size even when the layout width already matches.
     */
    private boolean forceResize;
    private SpanParser textParser;

    public LottieTextView(Context context, AttributeSet attributeSet, int themeResId) {
        // The theme wrapper makes the given style resource apply to this view.
        super(new ContextThemeWrapper(context, themeResId), attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // The parser receives the text color that the themed super constructor set up.
        this.textParser = new SpanParser(context, getCurrentTextColor(), null, 4, null);
        SpanParser spanParser = this.textParser;
        if (spanParser != null) {
            spanParser.setListener(this);
        }
    }

    @Override
    public boolean isActive() {
        // Besides answering true, this marks an animation as running and forces a resize on the
        // next draw.
        this.animationRunning = true;
        this.forceResize = true;
        return true;
    }

    @Override
    public void onSpanParsed(PatternType patternType) {
        Intrinsics.checkNotNullParameter(patternType, "type");
        // Only lottie spans force a resize. Other parsed span types leave the flag unchanged.
        if (patternType == PatternType.LOTTIE_ANIMATION) {
            this.forceResize = true;
        }
    }

    @Override
    public boolean isFinished() {
        // Once this clears the flag, the next draw also clears forceResize.
        this.animationRunning = false;
        return true;
    }

    protected final boolean getAnimationRunning() {
        return this.animationRunning;
    }

    public final int getCustomHeight() {
        return this.customHeight;
    }

    public final int getCustomWidth() {
        return this.customWidth;
    }

    public final boolean getForceResize() {
        return this.forceResize;
    }

    protected final SpanParser getTextParser() {
        return this.textParser;
    }

    /**
     * Example: customWidth 200 and layout width 180, so the layout width, width and height are set
     * to the stored 200 and customHeight. If the layout width is already 200 and forceResize is
     * false, nothing is set. Height is applied only through setHeight, not through the layout
     * params.
     */
    public final void applyCustomSize() {
        if (this.customWidth != 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams.width != this.customWidth || this.forceResize) {
                ViewGroup.LayoutParams layoutParams2 = getLayoutParams();
                layoutParams2.width = this.customWidth;
                setWidth(this.customWidth);
                setHeight(this.customHeight);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SpanParser spanParser = this.textParser;
        if (spanParser != null) {
            // Stops the parser's animations when the view leaves the window.
            spanParser.stopAnimations();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyCustomSize();
        // While an animation runs, forceResize stays set, so the size is reapplied on every frame
        // until isFinished clears animationRunning.
        if (!this.animationRunning) {
            this.forceResize = false;
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is captured only once. getWidth is still 0 before the first layout, so in that
        // case the capture is retried on a later measure.
        if (this.customWidth == 0) {
            this.customWidth = getWidth();
            this.customHeight = getHeight();
        }
    }

    protected final void setAnimationRunning(boolean animationRunning) {
        this.animationRunning = animationRunning;
    }

    public final void setCustomHeight(int customHeight) {
        this.customHeight = customHeight;
    }

    public final void setCustomWidth(int customWidth) {
        this.customWidth = customWidth;
    }

    public final void setForceResize(boolean forceResize) {
        this.forceResize = forceResize;
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // The parser is null while the TextView super constructor sets its initial text, because
        // fields are assigned only after super returns. It is also null after setTextParser(null).
        // In both cases the raw text is shown.
        SpanParser spanParser = this.textParser;
        // The bufferType argument is ignored. The text is always set as SPANNABLE.
        super.setText(spanParser != null ? spanParser.parse(charSequence) : charSequence, TextView.BufferType.SPANNABLE);
    }

    protected final void setTextParser(SpanParser spanParser) {
        this.textParser = spanParser;
    }

    /**
     * Delegates with no attributes and the default style.
     */
    public LottieTextView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public LottieTextView(Context context, AttributeSet attributeSet) {
        // Uses KeyTopTextStyle as the theme overlay when the caller gives none.
        this(context, attributeSet, R.style.KeyTopTextStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
