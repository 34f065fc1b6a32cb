/*
 * Holds the tutorial's screen state as LiveData: the current step, a description and an input
 * string.
 */
package com.cynolor.keyboard.ui.tutorial;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cynolor.keyboardkit.events.TextSender;

import javax.inject.Inject;

public final class TutorialViewModel
extends ViewModel {
    private TextSender inputServiceActions;
    /**
     * The getters hand out these mutable holders, so observers may also set them;
     * LiveData.setValue must run on the main thread.
     */
    private final MutableLiveData<String> description;
    private final MutableLiveData<String> input;
    private final MutableLiveData<TutorialStep> step;

    @Inject
    public TutorialViewModel(TextSender textSender) {
        this.inputServiceActions = textSender;
        this.description = new MutableLiveData();
        this.input = new MutableLiveData();
        this.step = new MutableLiveData();
        // A new view model always begins at the first step.
        this.step.setValue(TutorialStep.COPY_TRANSLATE);
    }

    public final MutableLiveData<String> getDescription() {
        return this.description;
    }

    public final MutableLiveData<String> getInput() {
        return this.input;
    }

    public final MutableLiveData<TutorialStep> getStep() {
        return this.step;
    }

    /**
     * Only the description holder is updated here; the input text goes straight to the text sender
     * and the input holder keeps whatever value it already had.
     */
    public final void submitInput(String description, String input) {
        this.description.setValue(description);
        TextSender textSender = this.inputServiceActions;
        String text = input;
        textSender.sendText(text);
    }
}
