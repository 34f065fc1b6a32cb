/*
 * Callbacks that SpeechRecognizerModel issues as a session starts, yields transcriptions, stops or
 * fails.
 */
package app.nuance;

public interface SpeechRecognizerModelDelegate {

  void onError2(Exception error);

  void onStarted();

  void onPartialTranscription(Transcription transcription);

  void onFinalTranscription(Transcription transcription);

  void onStopped();
}
