/*
 * What a bottom button does: go to the next screen or finish.
 */
package com.cynolor.keyboardkit.view.education;

public enum BottomAction {
    NEXT,
    DONE
}
