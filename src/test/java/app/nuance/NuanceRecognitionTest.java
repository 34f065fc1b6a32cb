package app.nuance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cynolor.appkit.UserInstallation;
import com.cynolor.translationkit.dialects.Dialect;
import com.cynolor.translationkit.dialects.DialectKey;
import com.cynolor.translationkit.dialects.DialectRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import standin.asr.AsrServer;

@RunWith(RobolectricTestRunner.class)
public class NuanceRecognitionTest {

    /** Microphone: a 440 Hz tone for the given time, then silence, at the real rate of 16 kHz. */
    public static void speak(int toneMillis) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int position;
            private long start;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (start == 0) {
                    start = System.currentTimeMillis();
                }
                boolean tone = System.currentTimeMillis() - start < toneMillis;
                for (int i = 0; i < size; i++, position++) {
                    data[offset + i] = tone ? (short) (8000 * Math.sin(2 * Math.PI * 440 * position / 16000)) : 0;
                }
                try {
                    Thread.sleep(size * 1000L / 16000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static final class Events implements RecognitionServiceDelegate {
        final List<String> log = new CopyOnWriteArrayList<>();

        @Override public void onStarted(SpeechListener listener) { log.add("started"); }
        @Override public void onVolumeChanged(float volume, SpeechListener listener) { }
        @Override public void onError(Exception error, SpeechListener listener) { log.add("error " + error.getMessage()); }
        @Override public void onPartialResult(Transcription result, SpeechListener listener, Dialect dialect) { log.add("partial " + result.getText()); }
        @Override public void onFinalResult(Transcription result, SpeechListener listener, Dialect dialect) { log.add("final " + result.getText()); }
        @Override public void onStopped(SpeechListener listener) { log.add("stopped"); }

        boolean ended() {
            return log.stream().anyMatch(e -> e.startsWith("final") || e.startsWith("error"));
        }
    }

    private CompositeRecognitionService recognizerFor(Events events) {
        // As the keyboard's voice manager builds it: the app's Nuance configuration, the keyboard's source dialect.
        return new CompositeRecognitionService(UserInstallation.Companion.getConfig(), events,
                RuntimeEnvironment.getApplication(), DialectRegistry.createDialect(DialectKey.EN_US),
                (ok, engine) -> Unit.INSTANCE, true, 1000);
    }

    @After
    public void tearDown() throws Exception {
        AsrServer.stop();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void silenceWithoutSpeechEndsInAnError() throws Exception {
        AsrServer server = AsrServer.start();
        speak(0);
        Events events = new Events();
        recognizerFor(events).startStream();
        idleUntil(events::ended);

        assertEquals("error Nuance detectedEndOfSpeech but had no Speech", events.log.get(events.log.size() - 1));
        assertEquals(0, server.received().get(0).soundMillis);
    }
}
