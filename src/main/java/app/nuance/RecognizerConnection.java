/*
 * Notified with the engine once its stream reports it is connected.
 */
package app.nuance;

public interface RecognizerConnection {

    void onResult(SpeechEngine listener);
}
