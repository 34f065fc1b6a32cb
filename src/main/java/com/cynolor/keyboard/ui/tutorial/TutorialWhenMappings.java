/*
 * Maps enum constants to small case numbers so that switches can branch on them.
 */
package com.cynolor.keyboard.ui.tutorial;

import com.cynolor.keyboardkit.events.EventBus;

// Ordinal lookup tables for switches over the tutorial step and the event bus actions.
public final class TutorialWhenMappings {
    /**
     * Filled by ordinal: COPY_TRANSLATE maps to 1 and TEXT_TRANSLATE to 2, while DONE is never set
     * and stays 0, so a switch using this table sends DONE to its default branch.
     */
    public static final int[] $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep = new int[TutorialStep.values().length];
    public static final int[] $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep$;
    public static final int[] $SwitchMap$com$itranslate$keyboardkit$events$EventBus$Action;

    static {
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep[TutorialStep.COPY_TRANSLATE.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep[TutorialStep.TEXT_TRANSLATE.ordinal()] = 2;
        // A second step table that also covers DONE, for example DONE maps to 3, so a switch using
        // it can handle all three steps.
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep$ = new int[TutorialStep.values().length];
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep$[TutorialStep.COPY_TRANSLATE.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep$[TutorialStep.TEXT_TRANSLATE.ordinal()] = 2;
        $SwitchMap$com$itranslate$keyboard$ui$tutorial$TutorialStep$[TutorialStep.DONE.ordinal()] = 3;
        // Only COPY_TRANSLATE and TEXT_TRANSLATE are numbered, as 1 and 2; every other keyboard
        // action stays 0.
        $SwitchMap$com$itranslate$keyboardkit$events$EventBus$Action = new int[EventBus.KeyboardAction.values().length];
        $SwitchMap$com$itranslate$keyboardkit$events$EventBus$Action[EventBus.KeyboardAction.COPY_TRANSLATE.ordinal()] = 1;
        $SwitchMap$com$itranslate$keyboardkit$events$EventBus$Action[EventBus.KeyboardAction.TEXT_TRANSLATE.ordinal()] = 2;
    }
}
