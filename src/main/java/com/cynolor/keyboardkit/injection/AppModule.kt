/*
 * Supplies keyboard-wide dependencies to Dagger through companion functions. Every binding except
 * the Vibrator is @Singleton, so all injection points in the component share one instance.
 */
package com.cynolor.keyboardkit.injection

import android.app.Application
import android.content.Context
import android.os.Vibrator
import com.cynolor.keyboardkit.events.EventBus
import com.cynolor.keyboardkit.events.TextSender
import com.cynolor.keyboardkit.preferences.PreferenceStore
import com.cynolor.keyboardkit.translation2.VoiceRecognitionManager
import com.cynolor.translationkit.dialects.DialectManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
abstract class AppModule {
    companion object {
        @Singleton
        @Provides
        fun provideTextSender() = TextSender()

        @Singleton
        @Provides
        fun provideApplicationDependency(app: Application) =
            PreferenceStore(app)

        /**
         * Unscoped, so each injection calls getSystemService again; the cast throws if the service
         * is not a Vibrator.
         */
        @Provides
        fun provideVibrator(context: Context) =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        /**
         * A single instance matters because listeners and senders only reach each other when they
         * hold the same bus.
         */
        @Singleton
        @Provides
        fun provideEventBus() = EventBus()

        /**
         * A single VoiceRecognitionManager shares one DialectManager and application context across
         * all users.
         */
        @Singleton
        @Provides
        fun provideKeyboardDependency(
            app: Application,
            dataSource: DialectManager
        ) =
            VoiceRecognitionManager(dataSource, app)
    }
}
