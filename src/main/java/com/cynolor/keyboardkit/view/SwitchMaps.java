/*
 * Builds lookup tables that turn enum constants into small case numbers. Each array is indexed by
 * ordinal() and sized by values().length, so every constant has a slot, and constants not assigned
 * stay 0. The tables are filled once when the class initializes and read ordinal() at that moment.
 * Reordering constants therefore keeps them consistent, while new constants map to 0. The tables
 * cover LongAction, CopyTranslateState, KeyCode (two tables), KeyboardView.KeyboardLayout and
 * KeyboardView.CapsState.
 */
package com.cynolor.keyboardkit.view;

import com.cynolor.keyboardkit.view.copytranslate.CopyTranslateState;

public final class SwitchMaps {

    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$LongAction = new int[LongAction.values().length];
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State;
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyCode;
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$;
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$KeyboardType;
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$CapsState;
    
    static {
        // NONE is never assigned, so it reads 0; AVAILABLE_KEYBOARDS reads 1 and UNKNOWN reads 2.
        $SwitchMap$com$itranslate$keyboardkit$view$LongAction[LongAction.AVAILABLE_KEYBOARDS.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$LongAction[LongAction.UNKNOWN.ordinal()] = 2;
        // Loading this class also initializes CopyTranslateState and the KeyboardView enums.
        $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State = new int[CopyTranslateState.values().length];
        // Case numbers follow the order written here, 1 to 4, not the constants' ordinals.
        $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State[CopyTranslateState.DEFAULT.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State[CopyTranslateState.TRANSLATING.ordinal()] = 2;
        $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State[CopyTranslateState.FILLED.ordinal()] = 3;
        $SwitchMap$com$itranslate$keyboardkit$view$TranslationBar$State[CopyTranslateState.CLIPBOARD_EMPTY.ordinal()] = 4;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode = new int[KeyCode.values().length];
        // Only HINT gets a case in this table, and every other KeyCode reads 0.
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode[KeyCode.HINT.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$ = new int[KeyCode.values().length];
        // With ordinals NOT_ACTION 0 through SWITCH_PUNCTUATE 8, this table becomes [0, 5, 0, 1,
        // 2, 0, 0, 3, 4]. NOT_ACTION, DELETE, DONE and COPY_TRANSLATE read 0.
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$[KeyCode.CAPS.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$[KeyCode.SWITCH_NUMBER.ordinal()] = 2;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$[KeyCode.SWITCH_ALPHABET.ordinal()] = 3;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$[KeyCode.SWITCH_PUNCTUATE.ordinal()] = 4;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyCode$[KeyCode.HINT.ordinal()] = 5;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$KeyboardType = new int[KeyboardView.KeyboardLayout.values().length];
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$KeyboardType[KeyboardView.KeyboardLayout.EN_ALPHABET.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$KeyboardType[KeyboardView.KeyboardLayout.EN_NUMBERS.ordinal()] = 2;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$KeyboardType[KeyboardView.KeyboardLayout.EN_PUNCTUATION.ordinal()] = 3;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$CapsState = new int[KeyboardView.CapsState.values().length];
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$CapsState[KeyboardView.CapsState.CAPS_OFF.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$CapsState[KeyboardView.CapsState.CAPS_ON.ordinal()] = 2;
        $SwitchMap$com$itranslate$keyboardkit$view$KeyboardView$CapsState[KeyboardView.CapsState.CAPS_ONE_ON.ordinal()] = 3;
    }
    
}
