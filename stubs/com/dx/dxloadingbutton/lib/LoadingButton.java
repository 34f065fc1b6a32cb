// Stand-in for DxLoadingButton's LoadingButton (not served): a plain button that keeps its loading state
// (loading, succeeded, failed, idle) and shows it in its label instead of animating.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {
    public enum State { IDLE, LOADING, SUCCEEDED, FAILED }

    private State state = State.IDLE;
    private CharSequence label;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public State getState() {
        return state;
    }

    public void startLoading() {
        show(State.LOADING, "…");
    }

    public void loadingSuccessful() {
        show(State.SUCCEEDED, "✓");
    }

    public void loadingFailed() {
        show(State.FAILED, "✗");
    }

    public void reset() {
        show(State.IDLE, label);
    }

    private void show(State newState, CharSequence text) {
        state = newState;
        setText(text);
    }
}
