package com.cynolor.keyboard.ui.oboarding;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cynolor.keyboard.translator.android.R;
import com.cynolor.keyboard.ui.state.InstallState;

import javax.inject.Inject;

/**
 * Onboarding - View model to provide all the data that is observed by the XML.
 */
public final class OnboardingViewModel extends ViewModel {
    /**
     * The context to get the strings for the data.
     */
    private final Context context;

    /**
     * The titles/subtitles/description that are shown depending on the current state.
     */
    private MutableLiveData<String> titleData;
    private MutableLiveData<String> subtitleData;
    private MutableLiveData<String> descriptionData;
    private MutableLiveData<String> skipTextData;

    /**
     * Always holds the state that was last shown. NOT_INITIALIZED is never stored, because it is
     * shown as NOT_INSTALLED.
     */
    private MutableLiveData<InstallState> stateData;
    /**
     * The visibility of the tutorial button/text that is only shown if keyboard is already active.
     */
    private MutableLiveData<Boolean> tutorialVisibleData;

    @Inject
    public OnboardingViewModel(Context context) {
        // The LiveData fields start empty, so observers see null until one of the show methods
        // runs.
        this.context = context;
        titleData = new MutableLiveData();
        stateData = new MutableLiveData();
        subtitleData =  new MutableLiveData();
        descriptionData = new MutableLiveData();
        skipTextData = new MutableLiveData();
        tutorialVisibleData = new MutableLiveData();
    }

    public final MutableLiveData<String> getDescriptionData() {
        return descriptionData;
    }

    public final MutableLiveData<InstallState> getStateData() {
        return stateData;
    }

    public final MutableLiveData<String> getTitleData() {
        return titleData;
    }

    public final MutableLiveData<String> getSkipTextData() {
        return skipTextData;
    }

    public final MutableLiveData<Boolean> getTutorialVisibleData() {
        return tutorialVisibleData;
    }

    public final MutableLiveData<String> getSubtitleData() {
        return subtitleData;
    }

    /**
     * Gets called when the installation process is in initial state.
     */
    public final void showNotInstalledState() {
        // Each show method replaces the title, state, subtitle, description and tutorial flag
        // together. LiveData requires setValue to be called on the main thread.
        titleData.setValue(context.getString(R.string.add_itranslate_keyboard));
        stateData.setValue(InstallState.NOT_INSTALLED);
        subtitleData.setValue(context.getString(R.string.set_up_itranslate_keyboard));
        descriptionData.setValue(context.getString(R.string.translate_in_whatsapp_instagram__co_use_all_itranslate_apps_voice_dictation));
        // skipTextData is not reset here, so after the enabled state it keeps the skip text.
        tutorialVisibleData.setValue(false);
    }

    /**
     * Gets called when the keyboard is installed but not enabled yet.
     */
    public final void showInstalledState() {
        titleData.setValue(context.getString(R.string.switch_input_method));
        stateData.setValue(InstallState.INSTALLED);
        subtitleData.setValue(context.getString(R.string.switch_to_itranslate_keyboard));
        descriptionData.setValue(context.getString(R.string.select_itranslate_keyboard_as_your_active_text_input_method));
        tutorialVisibleData.setValue(false);
    }

    /**
     * Gets called when the keyboard is enabled.
     */
    public final void showEnabledState() {
        titleData.setValue(context.getString(R.string.start_tutorial));
        stateData.setValue(InstallState.ENABLED);
        subtitleData.setValue(context.getString(R.string.itranslate_keyboard_tutorial));
        descriptionData.setValue(context.getString(R.string.we_prepared_a_tutorial_to_show_you_the_most_important_features_of_the_itranslate_keyboard));
        // Enabled is the only state that shows the tutorial and sets the skip text.
        tutorialVisibleData.setValue(true);
        skipTextData.setValue(context.getString(R.string.skip_tutorial));
    }
}
