package com.cynolor.keyboard.ui.tutorial;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0;

import com.cynolor.keyboardkit.events.TextSender;

import javax.inject.Inject;

public final class TutorialViewModel
extends ViewModel {
    private TextSender inputServiceActions;
    private final b0<String> description;
    private final b0<String> input;
    private final b0<TutorialStep> step;

    /**
     * The step starts at COPY_TRANSLATE; description and input start empty.
     */
    @Inject
    public TutorialViewModel(TextSender textSender) {
        this.inputServiceActions = textSender;
        this.description = new b0();
        this.input = new b0();
        this.step = new b0();
        this.step.m(TutorialStep.COPY_TRANSLATE);
    }

    public final b0<String> getDescription() {
        return this.description;
    }

    public final b0<String> getInput() {
        return this.input;
    }

    public final b0<TutorialStep> getStep() {
        return this.step;
    }

    /**
     * The description is recorded before the text goes to the TextSender; the input holder is not
     * touched here.
     */
    public final void submitInput(String description, String input) {
        this.description.m(description);
        TextSender textSender = this.inputServiceActions;
        String text = input;
        textSender.sendText(text);
    }
}
