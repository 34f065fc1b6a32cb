/*
 * Manages the speech recognition service behind keyboard voice input. startTranslation destroys
 * any current CompositeRecognitionService. It then builds a new one from the installation config,
 * the current listener, the application and the source dialect of the keyboard pair. translate
 * creates a service on first use and starts its stream, while setListener swaps the callback
 * target and rebuilds the service. The service and listener fields are the state these methods
 * share, and results reach a real listener only after setListener has run.
 */
package com.cynolor.keyboardkit.translation2;

import android.app.Application;

import com.cynolor.appkit.UserInstallation;
import com.cynolor.translationkit.dialects.Dialect;
import com.cynolor.translationkit.dialects.DialectManager;
import com.cynolor.translationkit.translation.Translation;

import app.nuance.CompositeRecognitionService;
import app.nuance.RecognitionServiceDelegate;
import app.nuance.SpeechListener;
import app.nuance.Transcription;

import javax.inject.Inject;

public final class VoiceRecognitionManager implements RecognitionServiceDelegate {
   /**
    * Null until the first startTranslation. After that it always holds the latest service, since
    * the old one is replaced right after it is destroyed.
    */
   private CompositeRecognitionService service;
   private RecognitionServiceDelegate listener;
   private final DialectManager dialectDataSource;
   private final Application app;

   @Inject
   public VoiceRecognitionManager(DialectManager dialectDataSource, Application app) {
      this.dialectDataSource = dialectDataSource;
      this.app = app;
      // Starts as itself, whose callbacks do nothing, so results are dropped until setListener is
      // called.
      this.listener = (RecognitionServiceDelegate)this;
   }

   public final void startTranslation() {
      // Read into a local once, so the destroy call acts on the same instance the null check saw.
      CompositeRecognitionService currentService = this.service;
      if (currentService != null) {
         // The previous service is destroyed first so only one recognizer exists at a time.
         SpeechListener.ListenerDefaults.destroy(currentService, null, 1, null);
      }

      // The keyboard source dialect is read only here, so KeyboardViewModel.updateDialects calls
      // this again when the user picks dialects.
      this.service = new CompositeRecognitionService(UserInstallation.Companion.getConfig(), this.listener, this.app, this.dialectDataSource.getDialectPair(Translation.App.KEYBOARD).getSource(), NoOpServiceCallback.INSTANCE, true, 1000);
   }

   /**
    * Creates the service on first use; always returns true, even if nothing started.
    */
   public final boolean translate() {
      if (this.service == null) {
         this.startTranslation();
      }

      CompositeRecognitionService currentService = this.service;
      if (currentService != null) {
         // A later translate reuses the current service and starts its stream again without
         // rebuilding it.
         currentService.startStream();
      }

      return true;
   }

   public final void setListener(RecognitionServiceDelegate value) {
      // Calling this also creates a service even when translate has never run.
      this.listener = value;
      // The listener is handed to the service at creation, so a new one needs a restarted service.
      this.startTranslation();
   }

   @Override
   public void onStarted(SpeechListener service) {
   }

   @Override
   public void onVolumeChanged(float volume, SpeechListener service) {
   }

   @Override
   public void onError(Exception error, SpeechListener service) {
   }

   @Override
   public void onPartialResult(Transcription transcription, SpeechListener service, Dialect dialect) {
   }

   @Override
   public void onFinalResult(Transcription transcription, SpeechListener service, Dialect dialect) {
   }

   @Override
   public void onStopped(SpeechListener service) {
   }
}
