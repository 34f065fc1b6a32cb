/*
 * Gives any implementing object the name under which it is tracked.
 */
package com.cynolor.foundationkit.tracking;

/**
 * Something named in tracked events.
 */
public interface Trackable {
    String getTrackableName();
}
