/*
 * Callback type that receives an Activity to act on.
 */
package app.conversion;

import android.app.Activity;

/**
 * Has one abstract method, so a lambda can implement it.
 */
public interface ActivityHandler {
    void handle(Activity activity);
}
