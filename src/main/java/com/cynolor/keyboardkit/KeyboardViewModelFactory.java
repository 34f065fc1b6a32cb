/*
 * Builds KeyboardViewModel instances for dependency injection. create stores one provider per
 * constructor argument, and each get call pulls a value from every provider and hands them to
 * newInstance. Each call therefore yields a new view model, which in turn registers itself as the
 * voice recognition manager's listener.
 */
package com.cynolor.keyboardkit;

import android.content.Context;

import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.keyboardkit.events.EventBus;
import com.cynolor.keyboardkit.translation.TranslationController;
import com.cynolor.keyboardkit.translation2.VoiceRecognitionManager;
import com.cynolor.translationkit.dialects.DialectManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class KeyboardViewModelFactory
        implements Factory<KeyboardViewModel> {

    /**
     * Providers are kept instead of resolved values so each get call asks them again; whether that
     * returns a shared or new object depends on the provider's binding.
     */
    private final Provider<Context> contextProvider;
    private final Provider<DialectManager> dialectDataSourceProvider;
    private final Provider<TranslationController> translatorUtilityProvider;
    private final Provider<VoiceRecognitionManager> voiceRecognitionManagerProvider;
    private final Provider<ConnectivityMonitor> networkStateProvider;
    private final Provider<EventBus> keyboardActionsProvider;

    /**
     * Argument order mirrors the view model's constructor, context first and event bus last.
     */
    public KeyboardViewModelFactory(Provider<Context> contextProvider, Provider<DialectManager> dialectDataSourceProvider, Provider<TranslationController> translatorUtilityProvider, Provider<VoiceRecognitionManager> voiceRecognitionManagerProvider, Provider<ConnectivityMonitor> networkStateProvider, Provider<EventBus> keyboardActionsProvider) {
        this.contextProvider = contextProvider;
        this.dialectDataSourceProvider = dialectDataSourceProvider;
        this.translatorUtilityProvider = translatorUtilityProvider;
        this.voiceRecognitionManagerProvider = voiceRecognitionManagerProvider;
        this.networkStateProvider = networkStateProvider;
        this.keyboardActionsProvider = keyboardActionsProvider;
    }

    /**
     * Only wraps the constructor and resolves nothing, so no provider is touched until get.
     */
    public static KeyboardViewModelFactory create(Provider<Context> contextProvider, Provider<DialectManager> dialectDataSourceProvider, Provider<TranslationController> translatorUtilityProvider, Provider<VoiceRecognitionManager> voiceRecognitionManagerProvider, Provider<ConnectivityMonitor> networkStateProvider, Provider<EventBus> keyboardActionsProvider) {
        return new KeyboardViewModelFactory(contextProvider, dialectDataSourceProvider, translatorUtilityProvider, voiceRecognitionManagerProvider, networkStateProvider, keyboardActionsProvider);
    }

    /**
     * Creates the view model directly from ready values, bypassing the providers; get uses it
     * after resolving them in constructor order.
     */
    public static KeyboardViewModel newInstance(Context context, DialectManager dialectDataSource, TranslationController translatorUtility, VoiceRecognitionManager voiceRecognitionManager, ConnectivityMonitor networkState, EventBus keyboardActions) {
        return new KeyboardViewModel(context, dialectDataSource, translatorUtility, voiceRecognitionManager, networkState, keyboardActions);
    }

    @Override
    public KeyboardViewModel get() {
        return newInstance(contextProvider.get(), dialectDataSourceProvider.get(), translatorUtilityProvider.get(), voiceRecognitionManagerProvider.get(), networkStateProvider.get(), keyboardActionsProvider.get());
    }
}
