/*
 * Marker interface: a SpeechEngine is a SpeechListener and adds no members.
 */
package app.nuance;

public interface SpeechEngine extends SpeechListener {
}
