package com.cynolor.keyboard.ui.listener;

import android.view.View;

/**
 * Simple wrapper for delegation of click events to a given callback, by also providing the position
 * of that click.
 */
public final class PositionClickListener implements View.OnClickListener {

    /**
     * The position is fixed when the listener is made. If the item moves later, clicks still
     * report the old value, so make a new listener on rebind.
     */
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    /**
     * A simple callback interface.
     */
    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}
