/*
 * Combines a Nuance recognizer and the platform system recognizer behind one SpeechEngine. It
 * always drives the first entry of an active list and fails over to the next entry when an engine
 * errors. The constructor wires a SpeechRecorder and SoundPlayer, then starts Nuance
 * initialisation, whose callback chain fills allServices and activeServices. While Nuance is
 * current, recorder audio is forwarded to it and start, stop and cancel sounds are played, while
 * results, volume and errors are passed on to the delegate. The stopRequested flag marks a started
 * stream and is cleared on every reset of the active list.
 */
package app.nuance;

import android.content.Context;

import app.speech.sound.SoundPlayer;

import com.cynolor.translationkit.dialects.Dialect;

import ui.ids.ResourceIds;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompositeRecognitionService implements SpeechEngine, RecognitionServiceDelegate, SpeechRecorder.RecorderListener, RecognizerConnection {
    private SpeechRecorder recorder;
    private SoundPlayer soundPlayer;
    private RecognitionServiceDelegate delegate;
    /**
     * Every engine that initialised successfully, in the order set by addFirst; the active list is
     * refilled from this list.
     */
    private ArrayList<SpeechEngine> allServices;
    /**
     * Failover rotation: the head is the engine in use, and failing engines are removed from it
     * until it empties.
     */
    private ArrayList<SpeechEngine> activeServices;
    /**
     * Set by startStream and cleared only by resetActiveServices; it blocks a second startStream
     * and, for Nuance, gates the recorder stop and cancel sound in onError.
     */
    private boolean stopRequested;

    public CompositeRecognitionService(NuanceConfiguration nuanceConfiguration, RecognitionServiceDelegate recognitionServiceDelegate, Context context, Dialect dialect, Function2<? super Boolean, ? super SpeechEngine, Unit> onInitCompleted, boolean addFirst, int timeout) {
        this(nuanceConfiguration, dialect, recognitionServiceDelegate, onInitCompleted);

        this.soundPlayer = new SoundPlayer(context);

        this.recorder = new SpeechRecorder(this, new SpeexAudioEncoder(), timeout);

        // The recognizer reports back through NuanceInitCallback, which later builds the system
        // engine; until one of them succeeds both lists are empty and getActiveService throws.
        new NuanceSpeechRecognizer(nuanceConfiguration, this, dialect, new NuanceInitCallback(this, onInitCompleted, context, dialect, addFirst, timeout), context, this);
    }

    /**
     * Stores the delegate and creates the two empty lists; the public constructor then adds the
     * recorder, the sound player and the engines.
     */
    private CompositeRecognitionService(NuanceConfiguration nuanceConfiguration, Dialect dialect, RecognitionServiceDelegate recognitionServiceDelegate, Function2<? super Boolean, ? super SpeechEngine, Unit> onInitCompleted) {
        this.delegate = recognitionServiceDelegate;
        this.allServices = new ArrayList<>();
        this.activeServices = new ArrayList<>();
    }

    private final SpeechEngine getActiveService() {
        // firstOrNull avoids an index exception, so the empty case fails with a clear message
        // instead.
        SpeechEngine it = CollectionsKt.firstOrNull(activeServices);
        if (it == null) {
            throw new IllegalStateException("No valid DefaultRecognitionService initialized");
        }
        return it;
    }

    /**
     * Static accessor so the inner sound callbacks can reach the player.
     */
    public static final SoundPlayer getSoundPlayer(CompositeRecognitionService service) {
        return service.soundPlayer;
    }

    // Drops the failed service from the rotation; falls back to all services once none remain.
    private final void resetActiveServices(boolean z, SpeechEngine speechEngine) {
        // With allServices [Nuance, System]: z false resets to both; z true with Nuance failing
        // leaves [System]; a later System failure empties the list, so it refills to [Nuance,
        // System].
        stopRequested = false;
        if (!z) {
            this.activeServices = new ArrayList<>(this.allServices);
        }
        if (speechEngine != null) {
            this.activeServices.remove(speechEngine);
        }
        if (this.activeServices.isEmpty()) {
            this.activeServices = new ArrayList<>(this.allServices);
        }
    }

    @Override
    public void onStarted(SpeechListener service) {
        getDelegate().onStarted(this);
        // The start sound is played only for Nuance; the delegate is told with this composite as
        // the source.
        if (getActiveService() instanceof NuanceSpeechRecognizer) {
            this.soundPlayer.playSound(ResourceIds.start);
        }
    }

    @Override
    public void onStopped(SpeechListener service) {
    }

    @Override
    public boolean isRecording() {
        return getActiveService().isRecording();
    }

    @Override
    public void stopListening(Function0<Unit> onSuccess) {
        // Guarded because getActiveService throws on an empty list, for instance before any engine
        // has initialised.
        if (true ^ this.activeServices.isEmpty()) {
            if (getActiveService() instanceof NuanceSpeechRecognizer) {
                // The recorder feeds Nuance, so it is stopped before the engine is asked to stop;
                // StopSoundCallback then picks the stop or cancel sound.
                SpeechRecorder speechRecorder = this.recorder;
                if (speechRecorder != null) {
                    speechRecorder.stop();
                }
                getActiveService().stopListening(new StopSoundCallback(onSuccess));
            } else {
                getActiveService().stopListening(onSuccess);
            }
        }
        // Runs at once, before the engine's asynchronous completion, restoring the full rotation
        // and clearing stopRequested.
        resetActiveServices(false, null);
    }

    @Override
    public void destroy(Function0<Unit> onSuccess) {
        if (!this.activeServices.isEmpty()) {
            if (getActiveService() instanceof NuanceSpeechRecognizer) {
                SpeechRecorder speechRecorder = this.recorder;
                if (speechRecorder != null) {
                    speechRecorder.stop();
                }
                // The engine runs this only while a pass is started; onSuccess is invoked once below.
                getActiveService().destroy(new CancelSoundCallback(SpeechListener.ListenerDefaults.DefaultDestroyAction.INSTANCE));
            } else {
                // Other engines are destroyed with the default completion action; the caller's
                // onSuccess still runs at the end.
                SpeechListener.ListenerDefaults.destroy(getActiveService(), null, 1, null);
            }
        }
        resetActiveServices(false, null);
        onSuccess.invoke();
    }

    @Override
    public void onVolumeChanged(float f2, SpeechListener service) {
        getDelegate().onVolumeChanged(f2, service);
    }

    @Override
    public void onResult(SpeechEngine recognitionService) {
        SpeechRecorder speechRecorder;
        // With Nuance current, this callback starts the recorder, whose chunks then reach Nuance
        // through onAudioChunk.
        if ((getActiveService() instanceof NuanceSpeechRecognizer) && (speechRecorder = this.recorder) != null) {
            speechRecorder.start();
        }
    }

    @Override
    public void onPartialResult(Transcription transcription, SpeechListener service, Dialect dialect) {
        getDelegate().onPartialResult(transcription, service, dialect);
    }

    @Override
    public void onFinalResult(Transcription transcription, SpeechListener service, Dialect dialect) {
        getDelegate().onFinalResult(transcription, service, dialect);
        // A finished utterance restores every engine to the rotation for the next request.
        resetActiveServices(false, null);
    }

    @Override
    public void onError(Exception error, SpeechListener service) {
        // Cast so the reporting engine can be removed from the rotation; the service passed here
        // must be a SpeechEngine.
        SpeechEngine speechEngine = (SpeechEngine) service;
        // The recorder is stopped and the cancel sound played only after startStream has set
        // stopRequested.
        if ((getActiveService() instanceof NuanceSpeechRecognizer) && this.stopRequested) {
            SpeechRecorder speechRecorder = this.recorder;
            if (speechRecorder != null) {
                speechRecorder.stop();
            }
            this.soundPlayer.playSound(ResourceIds.cancel);
        }
        if (getActiveService() instanceof SystemSpeechEngine) {
            String message = error.getMessage();
            // For the system engine, network, audio, server and client errors keep speechEngine
            // set, so it is removed and the next engine takes over.
            if (!Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.NETWORK_TIMEOUT.toException().getMessage()) && !Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.NETWORK.toException().getMessage()) && !Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.AUDIO.toException().getMessage()) && !Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.SERVER.toException().getMessage()) && !Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.CLIENT.toException().getMessage())) {
                // Speech timeout and no match clear speechEngine, so the system engine stays
                // current; busy, permission and any other message leave it set and remove it.
                if (Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.SPEECH_TIMEOUT.toException().getMessage()) || Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.NO_MATCH.toException().getMessage())) {
                    speechEngine = null;
                } else if (!Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.RECOGNIZER_BUSY.toException().getMessage())) {
                    Intrinsics.areEqual(message, SystemSpeechEngine.RecognizerError.INSUFFICIENT_PERMISSIONS.toException().getMessage());
                }
            }
        }
        getDelegate().onError(error, service);
        // Passing true keeps the current rotation so only the failing engine drops out; if that
        // empties it, every engine is restored.
        resetActiveServices(true, speechEngine);
    }

    @Override
    public void onRecorderStarted(SpeechRecorder recorder) {
    }

    @Override
    public void onRecorderError(SpeechRecorder recorder, Exception error) {
    }

    @Override
    public void onRecordingPrepared(SpeechRecorder recorder) {
        // Recorder events are forwarded only to Nuance; the system engine is not fed from this
        // recorder.
        if (getActiveService() instanceof NuanceSpeechRecognizer) {
            getActiveService().onRecorderStarted(recorder);
        }
    }

    @Override
    public void onRecordingStarted(SpeechRecorder recorder) {
    }

    @Override
    public void startStream() {
        // A repeated call during the same stream is ignored until a reset clears the flag.
        if (this.stopRequested) {
            return;
        }
        this.stopRequested = true;
        getActiveService().startStream();
    }

    @Override
    public void onAudioData(SpeechRecorder recorder, byte[] recordedAudioBuffer) {
    }

    @Override
    public void onAudioChunk(SpeechRecorder recorder, byte[] recordedAudioBuffer) {
        if (getActiveService() instanceof NuanceSpeechRecognizer) {
            getActiveService().onAudioData(recorder, recordedAudioBuffer);
        }
    }

    @Override
    public void onSilenceDetected(SpeechRecorder recorder) {
        // Silence with no recording in progress is reported as an error; otherwise the delegate is
        // told the engine stopped. Either way this composite then stops with the default
        // completion action.
        if (!isRecording()) {
            getDelegate().onError(new Exception("Nuance detectedEndOfSpeech but had no Speech"), getActiveService());
        } else {
            getDelegate().onStopped(getActiveService());
        }
        SpeechListener.ListenerDefaults.stopListening(this, null, 1, null);
    }

    @Override
    public void onVolumeUpdate(SpeechRecorder recorder, float volume) {
        // Recorder volume is reported with this composite as the source.
        onVolumeChanged(volume, this);
    }

    public final ArrayList<SpeechEngine> getActiveServices() {
        return this.activeServices;
    }

    public RecognitionServiceDelegate getDelegate() {
        return this.delegate;
    }

    public final ArrayList<SpeechEngine> getAllServices() {
        return this.allServices;
    }

    @Override
    public void onRecordError(SpeechRecorder recorder, Exception error) {
        // Forwarded to the current engine; getActiveService throws if no engine is active.
        getActiveService().onRecorderError(recorder, error);
    }

    public final boolean isStopRequested() {
        return this.stopRequested;
    }

    /**
     * Replaces the list wholesale; SystemInitCallback uses this to install a copy of allServices
     * once initialisation ends.
     */
    public final void setActiveServices(ArrayList<SpeechEngine> arrayList) {
        this.activeServices = arrayList;
    }

    // Plays the stop sound if speech was captured, the cancel sound otherwise, then reports success.
    private final class StopSoundCallback extends Lambda<Unit> implements Function0<Unit> {
        private final Function0<Unit> onSuccess;

        StopSoundCallback(Function0<Unit> onSuccess) {
            super(0);
            this.onSuccess = onSuccess;
        }

        @Override
        public Unit invoke() {
            if (CompositeRecognitionService.this.isRecording()) {
                getSoundPlayer(CompositeRecognitionService.this).playSound(ResourceIds.stop);
            } else {
                getSoundPlayer(CompositeRecognitionService.this).playSound(ResourceIds.cancel);
            }
            onSuccess.invoke();
            return Unit.INSTANCE;
        }
    }

    /**
     * Always plays the cancel sound before running the wrapped action; destroy passes it the
     * default destroy action.
     */
    private final class CancelSoundCallback extends Lambda<Unit> implements Function0<Unit> {
        private final Function0<Unit> onSuccess;

        CancelSoundCallback(Function0<Unit> onSuccess) {
            super(0);
            this.onSuccess = onSuccess;
        }

        @Override
        public Unit invoke() {
            getSoundPlayer(CompositeRecognitionService.this).playSound(ResourceIds.cancel);
            onSuccess.invoke();
            return Unit.INSTANCE;
        }
    }
}
