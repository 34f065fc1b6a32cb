package com.cynolor.keyboardkit;

import com.cynolor.keyboardkit.view.KeyboardAction;
import com.cynolor.keyboardkit.view.education.EducationStep;
import com.cynolor.keyboardkit.view.voicerecognition.VoiceRecognitionState;

/**
 * Ordinal lookup tables for switching on keyboard enums.
 */
public final class KeyboardEnumSwitchMaps {

  /**
   * Each table is sized by values().length, so every ordinal is a valid index. Entries not set
   * stay 0, which matches no case and falls through to the default branch.
   */
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState = new int[VoiceRecognitionState.values().length];
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction;
  /**
   * A second table over KeyboardAction with its own numbering. DELETE is 1 in both, but 2 means
   * COPY_TRANSLATE in the first table and DONE in this one, so the two tables are not
   * interchangeable.
   */
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$;
  public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep;

  static {
    // Ordinals are read when this class initialises, so the mapping follows the enum's current
    // order. Only LOADING and TRANSLATING get case numbers.
    $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState[VoiceRecognitionState.LOADING.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$voicerecognition$VoiceRecognitionState[VoiceRecognitionState.TRANSLATING.ordinal()] = 2;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction = new int[KeyboardAction.values().length];
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction[KeyboardAction.DELETE.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction[KeyboardAction.COPY_TRANSLATE.ordinal()] = 2;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$ = new int[KeyboardAction.values().length];
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyboardAction.DELETE.ordinal()] = 1;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyboardAction.DONE.ordinal()] = 2;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyboardAction.NOT_ACTION.ordinal()] = 3;
    $SwitchMap$com$itranslate$keyboardkit$view$KeyboardAction$[KeyboardAction.HINT.ordinal()] = 4;
    $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep = new int[EducationStep.values().length];
    // Only DONE is mapped; every other EducationStep yields 0 and reaches default.
    $SwitchMap$com$itranslate$keyboardkit$view$education$EducationStep[EducationStep.DONE.ordinal()] = 1;
  }
}
