/*
 * Builds lookup tables that turn an enum constant's ordinal into a small case number, with one
 * table for each set of cases. Each array is sized by that enum's values().length, so every
 * ordinal is a valid index, and constants that are not listed keep Java's default of 0. The tables
 * are filled once, in field-initializer and static-block order, when the class is initialized.
 */
package com.cynolor.keyboardkit;

import com.cynolor.keyboardkit.view.KeyCode;
import com.cynolor.keyboardkit.view.education.BottomAction;
import com.cynolor.keyboardkit.view.voicerecognition.RecognitionState;

/**
 * Ordinal lookup tables for switching on keyboard enums.
 */
public final class KeyboardEnumSwitchMaps {

  /**
   * LOADING reads 1 and TRANSLATING reads 2, and any other RecognitionState reads 0.
   */
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState = new int[RecognitionState.values().length];
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction;
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$;
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep;

  static {
    $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState[RecognitionState.LOADING.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState[RecognitionState.TRANSLATING.ordinal()] = 2;
    // Both KeyCode tables give DELETE the number 1, but 2 means COPY_TRANSLATE here and DONE in
    // the next table, so the two tables cannot be swapped for each other.
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction = new int[KeyCode.values().length];
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction[KeyCode.DELETE.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction[KeyCode.COPY_TRANSLATE.ordinal()] = 2;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$ = new int[KeyCode.values().length];
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyCode.DELETE.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyCode.DONE.ordinal()] = 2;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyCode.NOT_ACTION.ordinal()] = 3;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyCode.HINT.ordinal()] = 4;
    // Only BottomAction.DONE is mapped, so every other constant reads 0.
    $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep = new int[BottomAction.values().length];
    $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep[BottomAction.DONE.ordinal()] = 1;
  }
}
