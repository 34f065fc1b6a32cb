/*
 * Turns inline markers in text into image spans. parse wraps the text in a Spannable, finds each
 * IMAGE marker and then each LOTTIE_ANIMATION marker, and resolves the named resource. It then
 * builds a tinted static drawable or an asynchronously loaded LottieDrawable and sets it as an
 * ImageSpan over the whole marker. Auto-playing Lottie drawables are kept in a list, which
 * stopAnimations cancels and clears; parse calls it first. An optional SpanListener hears of each
 * parsed marker and, through isFinished, decides whether ended or cancelled animations drop their
 * listeners.
 */
package com.cynolor.keyboardkit.spans;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.cynolor.keyboardkit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpanParser {

    private final Context context;
    /**
     * Colour applied with SRC_ATOP to every static drawable from loadDrawable.
     */
    private int tintColor;
    private SpanListener listener;
    /**
     * Only Lottie drawables started with animate=y are added here, so stopAnimations cancels
     * exactly those.
     */
    private ArrayList<Drawable> drawables = new ArrayList<>();

    public SpanParser(Context context, int tintColor, String tag) {
        this.context = context;
        this.tintColor = tintColor;
    }
    
    // Bit 2 of the mask selects the default tint color, bit 4 the default tag
    public SpanParser(Context context, int tintColor, String tag, int animationListener, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (animationListener & 2) != 0 ? ContextCompat.getColor(context, R.color.text_key_color) : tintColor,
                (animationListener & 4) != 0 ? "" : tag);
    }

    /**
     * Shared by every Lottie drawable this parser creates. On end or cancel, all listeners come
     * off the animator unless a listener is set and reports it is not finished. In that case
     * callbacks keep arriving on later repeats.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            SpanListener spanListener;
            spanListener = listener;
            if (spanListener != null && !spanListener.isFinished())
                return;

            if (animation != null) {
                animation.removeAllListeners();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            SpanListener spanListener;
            spanListener = listener;
            if (spanListener == null || spanListener.isFinished()) {
                if (animation != null) {
                    animation.removeAllListeners();
                }
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            SpanListener spanListener;
            spanListener = listener;
            if (spanListener != null)
                spanListener.isActive();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

    };
    
    /**
     * Compiles the pattern on each call. Setting spans never changes the characters, so match
     * offsets stay valid while spans are added during the loop.
     */
    private Matcher compileMatcher(String patternText, Spannable matchText) {
        Pattern pattern;
        pattern = Pattern.compile(patternText);
        Matcher matcher = pattern.matcher(matchText);
        return matcher;
    }

    /**
     * Throws NumberFormatException when a group matched by [-0-9]+? is not a valid int, e.g. "1-2"
     * or a number beyond the int range.
     */
    private int parseIntGroup(Matcher matcher, int group, Spannable spannable) {
        return Integer.parseInt(spannable.subSequence(matcher.start(group), matcher.end(group)).toString());
    }

    private int resolveResourceId(Matcher matcher, Spannable spannable, String reference, int group) {
        Resources resources = context.getResources();
        CharSequence substring = spannable.subSequence(matcher.start(group), matcher.end(group)).toString();

        // Strips characters up to ' ' from both ends of the resource name
        int endIndex = substring.length() - 1;
        int startIndex = 0;
        boolean startFound = false;

        // The first phase advances startIndex past leading characters <= ' '. Once a non-blank
        // character is found, the second phase walks endIndex back over trailing ones. Example: "
        // ic_x " gives startIndex 2 and endIndex 5, so the name is "ic_x". An all-blank name ends
        // with startIndex past endIndex and an empty string.
        while (startIndex <= endIndex) {
            boolean isWhiteSpace = substring.charAt(!startFound ? startIndex : endIndex) <= ' ';

            if (!startFound) {
                if (!isWhiteSpace) {
                    startFound = true;
                    continue;
                }
                ++startIndex;
                continue;
            }

            if (!isWhiteSpace) {
                break;
            }
            --endIndex;
        }

        // getIdentifier returns 0 when no resource of that type exists in this package.
        // loadDrawable turns 0 into null, and applySpan then sets no span.
        return resources.getIdentifier(substring.subSequence(startIndex, endIndex + 1).toString(), reference, context.getPackageName());
    }

    private String getGroupText(Matcher matcher, int group, Spannable spannable) {
        return spannable.subSequence(matcher.start(group), matcher.end(group)).toString();
    }

    private void applySpan(Spannable spannable, Drawable drawable, Matcher matcher) {
        ImageSpan imageSpan;

        if (drawable == null)
            return;
        imageSpan = new ImageSpan(drawable, 0);
        spannable.setSpan(imageSpan, matcher.start(), matcher.end(), 33);
    }

    private Drawable loadDrawable(int resource) {
        // Every static drawable is bounded as a px-by-px square sized from title_size_large.
        int px = context.getResources().getDimensionPixelSize(R.dimen.title_size_large);
        Drawable drawable = resource == 0 ? null : ContextCompat.getDrawable(context, resource);
        if (drawable != null) {
            drawable.setBounds(0, 0, px, px);
        }
        // BlendModeColorFilter exists from API 29 (Q). Older devices use the PorterDuff overload
        // with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (drawable != null) {
                drawable.setColorFilter(new BlendModeColorFilter(this.tintColor, BlendMode.SRC_ATOP));
            }
        } else if (drawable != null) {
            drawable.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    private LottieDrawable loadLottieDrawable(int resource, int framesPerSecond, String autoAnimate, int maxFrame, int minFrame, int repeatCount) {
        Resources res = this.context.getResources();
        int px = res.getDimensionPixelSize(R.dimen.title_size_large);
        // The composition loads asynchronously and LottieResultListener hands it to the drawable
        // when ready. The drawable is therefore configured and returned before it has content.
        LottieTask<LottieComposition> lottieCompositionTask = LottieCompositionFactory.fromRawRes(this.context, resource);
        final LottieDrawable lottieDrawable = new LottieDrawable();
        lottieCompositionTask.addListener(new LottieResultListener<>(lottieDrawable));
        lottieDrawable.setBounds(0, 0, px, px);
        lottieDrawable.setScale(0.1f);
        lottieDrawable.setFrame(framesPerSecond);
        lottieDrawable.setRepeatCount((repeatCount == -1) ? -1 : repeatCount);
        lottieDrawable.addAnimatorListener(this.animatorListener);
        // A value of -1 leaves that frame bound unset.
        if (minFrame != -1)
            lottieDrawable.setMinFrame(minFrame);
        if (maxFrame != -1)
            lottieDrawable.setMaxFrame(maxFrame);
        // Only "y" starts playback and tracks the drawable; "n" returns an idle drawable.
        if ("y".equals(autoAnimate)) {
            lottieDrawable.playAnimation();
            this.drawables.add(lottieDrawable);
        }

        return lottieDrawable;
    }

    /**
     * Stops any animating drawables and forgets them.
     */
    public final void stopAnimations() {
        Iterator<Drawable> iterator = this.drawables.iterator();
        while (iterator.hasNext()) {
            Drawable drawable = iterator.next();
            if (drawable instanceof LottieDrawable)
                ((LottieDrawable) drawable).cancelAnimation();
        }
        this.drawables.clear();
    }


    public final SpanListener getListener() {
        return this.listener;
    }

    /**
     * Replaces image and lottie markers in the text with drawable spans.
     */
    public final Spannable parse(CharSequence text) {
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        String pattern = PatternType.IMAGE.getPattern();
        Matcher imageMatcher = compileMatcher(pattern, spannable);
        // Runs before any new drawable is made, so animations from the previous parse are
        // cancelled and forgotten.
        stopAnimations();
        // Example: "Go [src=ic_arrow] now" yields one match with group 1 "ic_arrow", which is
        // looked up as a drawable and spanned over the whole bracketed marker.
        while (imageMatcher.find()) {
            applySpan(spannable, loadDrawable(resolveResourceId(imageMatcher, spannable, "drawable", 1)), imageMatcher);
            // The listener is notified for every match, even when the resource was not found and
            // no span was set.
            SpanListener spanListener = this.listener;
            if (spanListener != null) {
                spanListener.onSpanParsed(PatternType.IMAGE);
            }
        }
        Matcher lottieMatcher = compileMatcher(PatternType.LOTTIE_ANIMATION.getPattern(), spannable);
        while (lottieMatcher.find()) {
            // Example: "[lottie=wave, frame=0, animate=y, max=-1, min=-1, repeat=-1]" loads raw
            // resource wave at frame 0 and plays it at once. Both bounds stay unset and -1 is
            // passed as the repeat count.
            applySpan(spannable,
                    loadLottieDrawable(resolveResourceId(lottieMatcher, spannable, "raw", 1), parseIntGroup(lottieMatcher, 2, spannable),
                            getGroupText(lottieMatcher, 3, spannable), parseIntGroup(lottieMatcher, 4, spannable),
                            parseIntGroup(lottieMatcher, 5, spannable), parseIntGroup(lottieMatcher, 6, spannable)), lottieMatcher);
            SpanListener spanListener = this.listener;
            if (spanListener != null) {
                spanListener.onSpanParsed(PatternType.LOTTIE_ANIMATION);
            }
        }
        return spannable;
    }

    public final void setListener(SpanListener listener) {
        this.listener = listener;
    }

    public final void setTag(String tag) {
    }

}
