/*
 * Receives recognition events for the app; NuanceSpeechRecognizer posts started, partial and final
 * results to it on the main looper, and passes errors directly.
 */
package app.nuance;

import com.cynolor.translationkit.dialects.Dialect;

public interface RecognitionServiceDelegate {
  void onStarted(SpeechListener listener);

  void onVolumeChanged(float volume, SpeechListener listener);

  void onError(Exception error, SpeechListener listener);

  void onPartialResult(Transcription result, SpeechListener listener, Dialect dialect);

  void onFinalResult(Transcription result, SpeechListener listener, Dialect dialect);

  void onStopped(SpeechListener listener);
}
