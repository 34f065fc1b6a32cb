/*
 * Tutorial stages in order; the view model starts at COPY_TRANSLATE.
 */
package com.cynolor.keyboard.ui.tutorial;

public enum TutorialStep {
    COPY_TRANSLATE,
    TEXT_TRANSLATE,
    DONE;

    private TutorialStep() {
    }
}
