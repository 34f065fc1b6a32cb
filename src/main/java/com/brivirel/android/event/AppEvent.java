package com.brivirel.android.event;

import android.os.Bundle;

/**
 * Base class for application events. Subclass to create derived events
 */
public abstract class AppEvent {
    /**
     * Left to subclasses to fill; toString prints it, or "null" when unset.
     */
    protected Bundle mData;

    /** Event name */
    private String mName;

    @Override
    public String toString() {
        return "AppEvent{" +
                "mName='" + mName + '\'' +
                ", mData=" + mData +
                '}';
    }
}
