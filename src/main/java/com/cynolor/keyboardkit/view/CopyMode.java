/*
 * Enumerates two constants, COPY_TRANSLATE and PLAIN_TEXT, with no fields or behavior.
 */
package com.cynolor.keyboardkit.view;

public enum CopyMode {

    COPY_TRANSLATE,
    PLAIN_TEXT

}
