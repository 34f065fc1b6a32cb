package com.cynolor.keyboardkit.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynolor.keyboardkit.R;
import com.cynolor.keyboardkit.spans.SpanParser;
import com.cynolor.keyboardkit.view.lottie.LottieTextView;

/**
 * Each key has a different function when pressed in the keyboard
 * It can also contain a [topText] that is shown above the normal text
 */
public final class Key extends LottieTextView {

    private float keySize  = 0f;
    
    private LongAction longAction = LongAction.UNKNOWN;
    
    private float rowSize = 0f;
    
    private int rowNumber = 0;
    
    private KeyCode code = KeyCode.NOT_ACTION;
    
    private LottieTextView topTextView;
    
    @Override
    public boolean isHapticFeedbackEnabled() {
        // Keys never use haptic feedback
        return false;
    }
    
    public Key(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.KeyStyleNoBackground);
    }
    
    public Key(Context context, AttributeSet attrs, int keyDefStyle) {
        super(context, attrs, keyDefStyle);

        // Missing attributes default to 1 for keySize, rowNumber and rowSize.
        TypedArray theme = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Key, 0, 0);
        this.keySize = theme.getFloat(R.styleable.Key_keySize, 1.0f);
        this.rowNumber = theme.getInteger(R.styleable.Key_rowNumber, 1);
        this.rowSize = theme.getFloat(R.styleable.Key_rowSize, 1.0f);
        // The TypedArray must be recycled before it goes out of scope; it is not read after this.
        theme.recycle();
        Resources res = getResources();
        super.setElevation(res.getDimension(R.dimen.elevation_key));
        setClickable(true);
        setFocusable(true);
        // Built once per key; the constraints below use the id the key has at this point.
        this.topTextView = createTopTextView();
    }

    /**
     * @return A [TextView] that should be added over a [Key].
     */
    private LottieTextView createTopTextView() {
        LottieTextView topTextView = new LottieTextView(new ContextThemeWrapper(getContext(), R.style.KeyTopTextStyle));
        // -2 is WRAP_CONTENT in both directions.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        // Pins the helper text to the key's top and end, which only works when both share a
        // ConstraintLayout parent.
        layoutParams.topToTop = (getId());
        layoutParams.endToEnd = (getId());
        Resources res = getResources();
        layoutParams.setMarginEnd(res.getDimensionPixelSize(R.dimen.key_top_horizontal_space));
        res = getResources();
        layoutParams.topMargin = (res.getDimensionPixelSize(R.dimen.key_top_vertical_space));
        topTextView.setLayoutParams(layoutParams);
        return topTextView;
    }

    public final KeyCode getCode() {
        return code;
    }

    public final float getKeySize() {
        return keySize;
    }

    public final LongAction getLongAction() {
        return longAction;
    }

    public final int getRowNumber() {
        return rowNumber;
    }

    public final float getRowSize() {
        return rowSize;
    }

    /**
     * @return The text that should be shown on top of the main key text
     */
    public final String getTopText() {
        LottieTextView it = this.topTextView;
        CharSequence text;
        // Returns "" when no top text has been set.
        if (it != null && (text = it.getText()) != null) {
            return text.toString();
        } else {
            return "";
        }
    }

    /**
     * Shows a small helper text over the main key
     * @param container A view that has a spare space to show the text
     * @param text The helper text to show
     */
    public final void showTopText(ConstraintLayout container, String text) {
        LottieTextView topTextView = this.topTextView;
        if (topTextView != null) {
            topTextView.setText((CharSequence)text);
            // Added only once; later calls only change the text, even when a different container
            // is passed.
            if (topTextView.getParent() == null) {
                LottieTextView topText = topTextView;
                container.addView(topText);
            }
        }
    }

    public final void setCode(KeyCode value) {
        // Setting the same code again does not notify the text parser.
        if (this.code != value) {
            this.code = value;
            SpanParser textParser = getTextParser();
            if (textParser != null) {
                textParser.setTag(value.name());
            }
        }
    }

    public final void setLongAction(LongAction longAction) {
        this.longAction = longAction;
    }

}
