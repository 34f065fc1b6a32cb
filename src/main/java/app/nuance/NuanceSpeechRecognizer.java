/*
 * Bridges the recorder and a streaming recognizer. Recorder callbacks (onRecorderStarted,
 * onAudioData, onRecorderError) feed audio into nuanceStreamConnection and drive a
 * SpeechRecognizerModel, and the streamer's onResult and onError also go through that model. The
 * model answers through the SpeechRecognizerModelDelegate methods, which this class forwards to
 * the RecognitionServiceDelegate; started, partial and final results are posted to the main
 * looper. stopListening and destroy reach the stream only through the model, so they do nothing
 * unless a session was started. Whether the dialect has a NUANCE ASR entry decides both the init
 * result and whether startStream opens a stream.
 */
package app.nuance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics.core.trackers.Analytics;
import tracking.event.ProviderEvent;

import com.cynolor.translationkit.dialects.Dialect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class NuanceSpeechRecognizer implements SpeechEngine,
  SpeechRecognizerModelDelegate, NuanceStreamer.Callbacks{

    public static final Companion Companion = new Companion(null);

    private final static NuanceRequest.NuanceCodec DEFAULT_FORMAT = NuanceRequest.NuanceCodec.SPEEX_16K;

    private final NuanceConfiguration nuanceConfiguration;
    private final SpeechRecognizerModel speechRecognizerModel;
    /**
     * Null when the dialect has no ASR map or no NUANCE entry; that null makes validateDialect
     * report false and makes startStream fail.
     */
    private final Dialect.Asr nuanceAsr;

    private RecognitionServiceDelegate recognitionServiceDelegate;
    private NuanceStreamer nuanceStreamConnection;
    private Dialect dialect;

    private final Handler mainHandler;
    private Function2<? super Boolean, ? super SpeechEngine, Unit> onInitCompleted;
    private final RecognizerConnection recognizerConnection;

    public NuanceSpeechRecognizer(NuanceConfiguration nuanceConfiguration,
                                  RecognitionServiceDelegate recognitionServiceDelegate,
                                  Dialect dialect,
                                  Function2<? super Boolean, ? super SpeechEngine, Unit>
                                    onInitCompleted,
                                  Context context,
                                  RecognizerConnection recognizerConnection ){

        this.nuanceConfiguration = nuanceConfiguration;
        this.recognitionServiceDelegate = recognitionServiceDelegate;
        this.dialect = dialect;
        this.onInitCompleted = onInitCompleted;
        this.recognizerConnection = recognizerConnection;

        speechRecognizerModel = new SpeechRecognizerModel(this);
        // Must be set before initStreamConnection runs, because validateDialect reads it to
        // produce the init result.
        nuanceAsr = getDialect().getAsr() != null ?
          getDialect().getAsr().get(Dialect.Asr.Provider.NUANCE) : null;

        // Init reports through onInitCompleted synchronously, inside this constructor and before
        // mainHandler is assigned.
        initStreamConnection();
        mainHandler = new Handler(Looper.getMainLooper());
    }


    private void initStreamConnection(){
        nuanceStreamConnection = new NuanceStreamer(nuanceConfiguration, DEFAULT_FORMAT, new NuanceResultParser());

        final class InitCallback extends Lambda implements Function1 {

            public final void establishDataInit(boolean result) {

                getResultListener().invoke(result, NuanceSpeechRecognizer.this);
            }

            @Override
            public Object invoke(Object o) {
                establishDataInit((boolean) o);
                return Unit.INSTANCE;
            }

            InitCallback() {
                super(1);
            }
        }

        validateDialect(getDialect(), new InitCallback());
    }

    @Override
    public void onError2(Exception error) {
        getDelegate().onError(error, this);
    }

    /**
     * FinishAction runs only if the model has a started session; otherwise nothing is closed and
     * onSuccess is never invoked.
     */
    @Override
    public void stopListening(Function0<Unit> onSuccess) {
        final class FinishAction extends Lambda implements Function0 {

            public final void perform() {
                // isRecording is true once any transcription has arrived; in that case only the
                // audio is ended, otherwise the whole stream is stopped.
                if(isRecording()){
                    nuanceStreamConnection.endAudio();
                }else{
                    nuanceStreamConnection.stopAll();
                }
                onSuccess.invoke();
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            FinishAction() {
                super(0);
            }
        }

        this.speechRecognizerModel.complete(new FinishAction());
    }

    @Override
    public void onRecorderError(SpeechRecorder recorder, Exception error) {
        // The stream is stopped before the model hears the error, so the model's stop path runs
        // with no stream left open.
        nuanceStreamConnection.stopAll();
        speechRecognizerModel.error(error);
    }

    @Override
    public void onAudioData(SpeechRecorder recorder, byte[] recordedAudioBuffer) {
        nuanceStreamConnection.sendAudio(recordedAudioBuffer);
    }

    @Override
    public void onRecorderStarted(SpeechRecorder recorder) {
        // Starts a fresh session; the model's reset ends by calling onStarted back on this class.
        this.speechRecognizerModel.reset();
    }

    @Override
    public void onStarted() {
        // This comes from the recorder thread, so it is posted to the main looper like the
        // transcription callbacks.
        mainHandler.post(new Runnable(){
            @Override
            public final void run() {
                getDelegate().onStarted(NuanceSpeechRecognizer.this);
            }
        });
    }

    @Override
    public void destroy(Function0<Unit> onSuccess) {
        final class CancelAction extends Lambda implements Function0 {

            public final void perform() {
                nuanceStreamConnection.stopAll();
                onSuccess.invoke();
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            CancelAction() {
                super(0);
            }
        }

        // The model's stop may report onStopped and the final transcription before CancelAction
        // stops the stream and calls onSuccess; with no started session, none of this runs.
        speechRecognizerModel.stop(new CancelAction());
    }

    @Override
    public void onPartialTranscription(Transcription transcription) {
        mainHandler.post(new Runnable(){
            @Override
            public final void run() {
                getDelegate().onPartialResult(transcription, NuanceSpeechRecognizer.this, getDialect());
            }
        });

    }

    @Override
    public void onFinalTranscription(Transcription transcription) {
        mainHandler.post(new Runnable(){
            @Override
            public final void run() {
                getDelegate().onFinalResult(transcription, NuanceSpeechRecognizer.this, getDialect());
            }
        });
    }

    @Override
    public void onResult(boolean complete, List<Transcription> transcriptions) {
        // Only the first transcription of each batch is used. Example: complete=true with [a, b]
        // hands a to the model as partial, and finish then reports a as final. An empty list with
        // complete=true reports the last kept transcription, or null.
        if (!transcriptions.isEmpty()) {
            Transcription result = transcriptions.get(0);
                speechRecognizerModel.onTranscription(result);
        }

        if (complete) {
            speechRecognizerModel.finish();
        }
    }

    @Override
    public void onStopped() {
        // Runs destroy with the default no-op callback. This is reached from the model's stop,
        // which has already cleared its started flag, so this destroy returns without further
        // work.
        SpeechListener.ListenerDefaults.destroy(this, null, 1, null);
    }

    public Dialect getDialect() {
        return this.dialect;
    }

    @SuppressWarnings("unchecked")
    public Function2<Boolean, SpeechEngine, Unit> getResultListener() {
        return (Function2<Boolean, SpeechEngine, Unit>) onInitCompleted;
    }

    @Override
    public void startStream() {

        if(nuanceAsr != null){
            nuanceStreamConnection.startRecognition(nuanceAsr, this);

            Analytics.track(new ProviderEvent("nuance"));
        }else {
            // The model forwards this error to the delegate through onError2.
            speechRecognizerModel.error(new Exception("ASR KEY is null"));
        }
    }

    @Override
    public void onConnected() {
        this.recognizerConnection.onResult(this);
    }

    @Override
    public void onError(Exception error) {

        speechRecognizerModel.error(error);
    }

    public RecognitionServiceDelegate getDelegate() {
        return recognitionServiceDelegate;
    }

    public void validateDialect(Dialect dialect, Function1<? super Boolean, Unit> onResult) {

        // The dialect argument is not consulted; the result reflects the nuanceAsr resolved in the
        // constructor.
        onResult.invoke(this.nuanceAsr != null);
    }

    @Override
    public boolean isRecording() {
        // True once a transcription has arrived since the last reset, not whether audio is being
        // captured.
        return this.speechRecognizerModel.isRecognizing();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
