/*
 * Keeps a TextView scrolled to its last line. Registered as a TextWatcher, it reacts after every
 * edit by calling ScrollingMovementMethod's bottom() on the watched view. It skips that call when
 * the text is null or empty.
 */
package com.cynolor.keyboardkit.view.textscroll;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class AutoScrollTextWatcher extends ScrollingMovementMethod implements TextWatcher {
    private final TextView textView;

    public AutoScrollTextWatcher(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        this.textView = textView;
    }

    /**
     * Public, so callers can also scroll any TextView on demand; null or zero-length text returns
     * before bottom() is reached.
     */
    public final void scrollToBottomIfNotEmpty(TextView textView, Spannable spannable) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        boolean isEmpty = false;
        if (spannable == null || spannable.length() == 0) {
            isEmpty = true;
        }
        if (isEmpty) {
            return;
        }
        bottom(textView, spannable);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // The cast requires the view's text to be a Spannable; any other CharSequence type throws
        // ClassCastException here.
        scrollToBottomIfNotEmpty(this.textView, (Spannable) this.textView.getText());
    }
}
