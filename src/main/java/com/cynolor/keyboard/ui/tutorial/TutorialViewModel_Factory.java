/*
 * Dagger factory that builds TutorialViewModel from a TextSender provider.
 */
package com.cynolor.keyboard.ui.tutorial;

import com.cynolor.keyboardkit.events.TextSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialViewModel_Factory
implements Factory<TutorialViewModel> {
    private final Provider<TextSender> inputServiceActionsProvider;

    public TutorialViewModel_Factory(Provider<TextSender> provider) {
        this.inputServiceActionsProvider = provider;
    }

    public static TutorialViewModel_Factory create(Provider<TextSender> provider) {
        return new TutorialViewModel_Factory(provider);
    }

    public static TutorialViewModel newInstance(TextSender textSender) {
        return new TutorialViewModel(textSender);
    }

    /**
     * The provider is asked again on each call, and each call builds a new view model, so two
     * calls never share one instance.
     */
    @Override
    public TutorialViewModel get() {
        return TutorialViewModel_Factory.newInstance(this.inputServiceActionsProvider.get());
    }
}
