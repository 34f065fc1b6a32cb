package com.cynolor.keyboardkit;

import com.cynolor.keyboardkit.view.ViewMode;

/**
 * Ordinal lookup table for switching on {@link ViewMode}.
 */
public final class ViewModeSwitchMap {

  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$ViewMode = new int[ViewMode.values().length];

  static {
    // Only PLAIN_TEXT and COPY_TRANSLATE get case numbers; any other mode stays 0 and hits
    // default.
    $SwitchMap$com$itranslate$keyboardkit$view$ViewMode[ViewMode.PLAIN_TEXT.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$ViewMode[ViewMode.COPY_TRANSLATE.ordinal()] = 2;
  }
}
