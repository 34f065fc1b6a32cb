/*
 * Maps CopyMode ordinals to case numbers, PLAIN_TEXT to 1 and COPY_TRANSLATE to 2, leaving any
 * other constant at 0, and builds the table once at class initialization.
 */
package com.cynolor.keyboardkit;

import com.cynolor.keyboardkit.view.CopyMode;

/**
 * Ordinal lookup table for switching on {@link CopyMode}.
 */
public final class ViewModeSwitchMap {

  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$ViewMode = new int[CopyMode.values().length];

  static {
    $SwitchMap$com$itranslate$keyboardkit$view$ViewMode[CopyMode.PLAIN_TEXT.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$ViewMode[CopyMode.COPY_TRANSLATE.ordinal()] = 2;
  }
}
