/*
 * Callback a view calls to report which bottom action finished it.
 */
package com.cynolor.keyboardkit.view.education;

public interface ActionListener {
    void onAction(BottomAction bottomAction);
}
