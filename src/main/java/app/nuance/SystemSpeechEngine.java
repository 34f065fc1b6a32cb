/*
 * Drives the platform SpeechRecognizer as a SpeechEngine and sends its callbacks through a
 * SpeechRecognizerModel session built with this engine. Before recognition can start, the engine
 * needs the list of supported languages. It gets this by sending one ordered GET_LANGUAGE_DETAILS
 * broadcast to each installed receiver and caching the reply in supportedLanguages. Every path
 * that needs that list (init, startStream, checkLanguageAvailable) starts the query when the list
 * is null and runs itself again from the first reply. Recognizer events (results, RMS, errors)
 * feed the session. The session's transcription, start and error callbacks are passed on to the
 * RecognitionServiceDelegate together with the dialect.
 */
package app.nuance;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import analytics.core.trackers.Analytics;
import timber.log.Timber;
import tracking.event.ProviderEvent;

import com.cynolor.translationkit.dialects.AsrKey;
import com.cynolor.translationkit.dialects.Dialect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SystemSpeechEngine implements SpeechEngine, SpeechRecognizerModelDelegate, RecognitionListener {

    /**
     * Codes 1 to 9 match the SpeechRecognizer.ERROR_* values that onError receives. Codes 51 and
     * 52 are local codes that startStream uses when startListening throws.
     */
    public enum RecognizerError {
        UNKNOWN(0),
        NETWORK_TIMEOUT(1),
        NETWORK(2),
        AUDIO(3),
        SERVER(4),
        CLIENT(5),
        SPEECH_TIMEOUT(6),
        NO_MATCH(7),
        RECOGNIZER_BUSY(8),
        INSUFFICIENT_PERMISSIONS(9),
        STARTLISTENING_SECURITYEXCEPTION(51),
        STARTLISTENING_EXCEPTION(52);

        public static final Companion Companion = new Companion(null);
        private final int errorCode;

        private RecognizerError(int errorCode) {
            this.errorCode = errorCode;
        }

        public final int getErrorCode() {
            return this.errorCode;
        }

        /**
         * The message carries the constant's name, for example "SystemSpeechRecognizer Error:
         * NO_MATCH".
         */
        public final Exception toException() {
            return new Exception("SystemSpeechRecognizer Error: " + this);
        }

        public static final class Companion {
            private Companion() {
            }

            public final RecognizerError fromCode(int errorCode) {
                // Any code that is not listed, including 0, maps to UNKNOWN. For example, 10 gives
                // UNKNOWN and 51 gives STARTLISTENING_SECURITYEXCEPTION.
                return errorCode == 1 ? NETWORK_TIMEOUT :
                        errorCode == 2 ? NETWORK :
                                errorCode == 3 ? AUDIO :
                                        errorCode == 4 ? SERVER :
                                                errorCode == 5 ? CLIENT :
                                                        errorCode == 6 ? SPEECH_TIMEOUT :
                                                                errorCode == 7 ? NO_MATCH :
                                                                        errorCode == 8 ? RECOGNIZER_BUSY :
                                                                                errorCode == 9 ? INSUFFICIENT_PERMISSIONS :
                                                                                        errorCode == STARTLISTENING_SECURITYEXCEPTION.getErrorCode() ? STARTLISTENING_SECURITYEXCEPTION :
                                                                                                errorCode == STARTLISTENING_EXCEPTION.getErrorCode() ? STARTLISTENING_EXCEPTION : UNKNOWN;
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }
    }

    public static final SystemSpeechEngine.Companion Companion = new SystemSpeechEngine.Companion(null);
    private final Context context;
    private RecognitionServiceDelegate delegate;
    private Dialect dialect;
    private Function2<? super Boolean, ? super SpeechEngine, Unit> onInitCompleted;
    /**
     * Tracks the state of one recognition pass (reset, partial, finish, error, complete, stop) and
     * calls this engine back with transcriptions.
     */
    private final SpeechRecognizerModel session;
    /**
     * Null until initRecognizer runs on the main thread, and null again after destroy. Every use
     * checks it for null first.
     */
    private SpeechRecognizer recognizer;
    private final int silenceLengthMillis;
    /**
     * Null means "not yet queried". An empty list means the query answered and no language is
     * usable.
     */
    private ArrayList<String> supportedLanguages;
    /**
     * The dialect's SYSTEM ASR key. When it is null, startStream does nothing.
     */
    private final String languageTag;

    @Override
    public void onPartialTranscription(Transcription transcription) {
        this.getDelegate().onPartialResult(transcription, this, this.getDialect());
    }

    @Override
    public void onFinalTranscription(Transcription transcription) {
        this.getDelegate().onFinalResult(transcription, this, this.getDialect());
    }

    @Override
    public void onStarted() {
        this.getDelegate().onStarted(this);
    }

    @Override
    public void onStopped() {
        // Uses the same teardown as the no-transcription branch of stopListening.
        SpeechListener.ListenerDefaults.destroy(this, null, 1, null);
    }

    @Override
    public void onError2(Exception error) {
        this.getDelegate().onError(error, this);
    }

    @Override
    public void stopListening(Function0<Unit> onSuccess) {
        SpeechRecognizer recognizer = this.recognizer;
        if(recognizer != null) {
            // Stops the recognizer first, so that any final onResults can still reach the session
            // before it completes.
            recognizer.stopListening();
        }

        this.session.complete(onSuccess);
        // When the pass produced nothing, the recognizer is destroyed and a fresh one is created,
        // so a later startStream has a live recognizer to use.
        if(!this.session.hasTranscription()) {
            SpeechListener.ListenerDefaults.destroy(this, null, 1, null);
            this.initRecognizer();
        }

    }

    @Override
    public void destroy(Function0<Unit> onSuccess) {
        // The recognizer's own destroy failure is logged and does not stop the session from being
        // stopped, and the field is cleared either way.
        if(this.recognizer != null) {
            SpeechRecognizer recognizer = this.recognizer;
            if(recognizer != null) {
                try {
                    recognizer.destroy();
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    this.recognizer = null;

                }
            }

            this.recognizer = null;
        }

        this.session.stop(onSuccess);
    }

    private final boolean isLanguageSupported(String languageKey) {
        ArrayList<String> supportedLanguages = this.supportedLanguages;
        // Returns false while the list is still null. The comparison is an exact string match
        // against the keys that the receivers reported.
        return supportedLanguages != null? supportedLanguages.contains(languageKey):false;
    }

    /**
     * onSuccess runs from the result receiver once, on the first reply. If nothing handles
     * GET_LANGUAGE_DETAILS, it never runs.
     */
    private final void queryLanguageDetails(Function0<Unit> onSuccess) {
        Intent languageIntent = new Intent("android.speech.action.GET_LANGUAGE_DETAILS");
        // The same receiver instance gets every reply, so its answered flag is shared across all
        // the broadcasts.
        BroadcastReceiver languageReceiver = new LanguageDetailsReceiver(onSuccess);
        this.sendOrderedBroadcasts(languageIntent, null, languageReceiver, null, -1, null, null);
    }

    /**
     * Sends the intent once for each matching receiver, highest priority first. Each copy is
     * addressed explicitly to that receiver's component. When nothing matches, nothing is sent and
     * no reply ever comes.
     */
    private final void sendOrderedBroadcasts(Intent intent, String receiverPermission, BroadcastReceiver receiver, Handler scheduler, int initialCode, String initialData, Bundle initialExtras) {
        List<ResolveInfo> matches = this.context.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Highest-priority receivers first.
        CollectionsKt.sortWith(matches, ReceiverPriorityComparator.INSTANCE);
        Iterator<ResolveInfo> iterator = matches.iterator();

        while(iterator.hasNext()) {
            ResolveInfo match = iterator.next();
            Intent newIntent = new Intent(intent);
            ActivityInfo activityInfo = match.activityInfo;
            ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
            newIntent.setComponent(component);
            this.context.sendOrderedBroadcast(newIntent, receiverPermission, receiver, scheduler, initialCode, initialData, initialExtras);
        }

    }

    public RecognitionServiceDelegate getDelegate() {
        return delegate;
    }

    public Function2<Boolean, SpeechEngine, Unit> getCallback() {
        return (Function2<Boolean, SpeechEngine, Unit>) onInitCompleted;
    }

    public Dialect getDialect() {
        return dialect;
    }

    @Override
    public void startStream() {
        String languageTag = this.languageTag;
        // A dialect without a system key makes this method do nothing: no error is raised and
        // nothing starts.
        if(languageTag != null) {
            if(this.supportedLanguages == null) {
                // The languages are unknown, so the method fetches them and then calls startStream
                // again. After that the list is non-null, so the second call takes one of the
                // other branches.
                this.queryLanguageDetails(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.retryRecognition();
                        return Unit.INSTANCE;
                    }

                    public final void retryRecognition() {
                        SystemSpeechEngine.this.startStream();
                    }
                });
            } else if(!this.isLanguageSupported(languageTag)) {
                // This is also reached when the receivers reported no languages (an empty list).
                this.session.error(new Exception("Language not available"));
            } else {
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE", this.languageTag);
                // Asks for up to 5 hypotheses. Only the first one is used in onPartialResults.
                intent.putExtra("android.speech.extra.MAX_RESULTS", 5);
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
                // The silence length comes from the constructor argument. With it the recognizer
                // can treat a pause of that length as possibly the end of the input.
                intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", this.silenceLengthMillis);
                intent.putExtra("calling_package", this.context.getPackageName());

                try {
                    SpeechRecognizer recognizer = this.recognizer;
                    if(recognizer != null) {
                        recognizer.startListening(intent);
                    }

                    Analytics.track(new ProviderEvent("system"));
                } catch (SecurityException e) {
                    // Exceptions go through onError with the local codes 51 and 52, so they reach
                    // the session as RecognizerError exceptions, just like platform errors.
                    this.onError(SystemSpeechEngine.RecognizerError.STARTLISTENING_SECURITYEXCEPTION.getErrorCode());
                } catch (Exception e) {
                    this.onError(SystemSpeechEngine.RecognizerError.STARTLISTENING_EXCEPTION.getErrorCode());
                }

            }
        }
    }

    @Override
    public boolean isRecording() {
        return this.session.isRecognizing();
    }

    private final void initRecognizer() {
        // SpeechRecognizer is only created here on the main looper. On any other thread the method
        // posts itself to the main thread and returns.
        if(Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            this.recognizer = SpeechRecognizer.createSpeechRecognizer(this.context);
            SpeechRecognizer recognizer = this.recognizer;
            if(recognizer != null) {
                recognizer.setRecognitionListener(this);
            }

            // onInitCompleted fires only when this query runs. A recognizer that is recreated
            // after stopListening, when the languages are already cached, does not invoke the
            // callback again.
            if(this.supportedLanguages == null) {
                this.queryLanguageDetails(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        this.requestLanguages();
                        return Unit.INSTANCE;
                    }

                    public final void requestLanguages() {
                        // Once the languages are stored, the check reports whether the current
                        // dialect's system key is among them. The boolean is then passed to
                        // onInitCompleted along with this engine.
                        SystemSpeechEngine.this.checkLanguageAvailable(SystemSpeechEngine.this.getDialect(), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean result) {
                                this.deliverResult(result);
                                return Unit.INSTANCE;
                            }

                            public void deliverResult(boolean result) {
                                SystemSpeechEngine.this.getCallback().invoke(result, SystemSpeechEngine.this);
                            }

                        });
                    }
                });
            }
        } else {
            // The recognizer has to be created on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public final void run() {
                    SystemSpeechEngine.retryInit(SystemSpeechEngine.this);
                }
            });
        }

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        // Each new pass starts from a reset session before any speech or results arrive.
        this.session.reset();
    }

    @Override
    public void onBeginningOfSpeech() {
        this.session.markPartial();
    }

    @Override
    public void onRmsChanged(float rmsDb) {
        // Map the RMS level in dB to a linear volume capped at 1.
        float normalizedValue = Math.min(1F, (float)(10 * Math.pow((double)10, (double)rmsDb / (double)10) / 100F));
        // Worked values: 10 dB gives 10*10/100 = 1.0, 0 dB gives 0.1, -10 dB gives 0.01, and 20 dB
        // gives 10, which is capped to 1.
        this.getDelegate().onVolumeChanged(normalizedValue, this);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        if(partialResults != null) {
            List<String> resultArray = partialResults.getStringArrayList("results_recognition");
            if(resultArray == null) {
                resultArray = CollectionsKt.emptyList();
            }

            float[] confArray = partialResults.getFloatArray("confidence_scores");
            if(confArray == null) {
                confArray = new float[0];
            }

            // Only the top hypothesis is used. A missing, empty or blank result list is ignored
            // and produces no transcription.
            if(!resultArray.isEmpty() && !StringsKt.isBlank(resultArray.get(0))) {
                int confidence = 0;
                if(confArray.length != 0) {
                    // The first score is scaled to an integer out of 1000 and truncated, so 0.5
                    // becomes 500 and 0.25 becomes 250. Missing scores give 0.
                    confidence = (int)(confArray[0] * (float)1000);
                }

                this.session.onTranscription(new Transcription(resultArray.get(0), confidence));
            }
        }
    }

    @Override
    public void onResults(Bundle results) {
        // The final bundle is parsed the same way as partial results, and only then is the session
        // told that recognition finished.
        this.onPartialResults(results);
        this.session.finish();
    }

    @Override
    public void onRecorderStarted(SpeechRecorder recorder) {
    }

    @Override
    public void onAudioData(SpeechRecorder recorder, byte[] recordedAudioBuffer) {
    }

    @Override
    public void onRecorderError(SpeechRecorder recorder, Exception error) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onError(int error) {
        // Platform codes and the local start codes become an exception. The session reports it
        // back through onError2.
        this.session.error(SystemSpeechEngine.RecognizerError.Companion.fromCode(error).toException());
    }

    public void checkLanguageAvailable(Dialect dialect, Function1<? super Boolean, Unit> onResult) {
        // A dialect with no system key is reported as unsupported straight away, without querying.
        String languageKey = Companion.getSystemKey(dialect);
        if(languageKey == null) {
            onResult.invoke(false);
        } else if(this.supportedLanguages == null) {
            // Same pattern as startStream: the method fetches the languages and then runs the same
            // check again with the same arguments.
            this.queryLanguageDetails(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    this.retryLanguageCheck();
                    return Unit.INSTANCE;
                }

                public final void retryLanguageCheck() {
                    SystemSpeechEngine.this.checkLanguageAvailable(dialect, onResult);
                }
            });
        } else {
            onResult.invoke(isLanguageSupported(languageKey));
        }

    }

    /**
     * The fields are assigned before initRecognizer runs, because its language callback reads
     * dialect and onInitCompleted. languageTag is only set afterwards, and initRecognizer does not
     * read it.
     */
    public SystemSpeechEngine(RecognitionServiceDelegate recognitionServiceDelegate, Context context, Dialect dialect, Function2<? super Boolean, ? super SpeechEngine, Unit> onInitCompleted, int silenceLengthMillis) {
        super();
        this.delegate = recognitionServiceDelegate;
        this.context = context;
        this.dialect = dialect;
        this.onInitCompleted = onInitCompleted;
        this.silenceLengthMillis = silenceLengthMillis;
        this.session = new SpeechRecognizerModel(this);
        this.initRecognizer();
        this.languageTag = Companion.getSystemKey(this.getDialect());
    }

    /**
     * Called once for each broadcast reply, so the reply processed last decides the cached list.
     */
    public static final void storeSupportedLanguages(SystemSpeechEngine engine, ArrayList languages) {
        engine.supportedLanguages = languages;
    }

    /**
     * Entry point for the Runnable that initRecognizer posts to the main thread.
     */
    public static final void retryInit(SystemSpeechEngine engine) {
        engine.initRecognizer();
    }

    /**
     * Result receiver for the ordered GET_LANGUAGE_DETAILS broadcasts. It caches the languages
     * from each reply and runs its callback on the first reply only.
     */
    public final class LanguageDetailsReceiver extends BroadcastReceiver {
        private final Function0<Unit> onResult;
        private boolean answered;

        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultExtras(true) returns an empty Bundle when the reply has none, so result is
            // never null here.
            Bundle result = this.getResultExtras(true);
            if(result.containsKey("android.speech.extra.SUPPORTED_LANGUAGES")) {
                SystemSpeechEngine.storeSupportedLanguages(SystemSpeechEngine.this, result.getStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES"));
            } else {
                // A reply without the key stores an empty list rather than leaving null. Because
                // of this, the retried callers see a known "nothing supported" state and do not
                // query again.
                SystemSpeechEngine.storeSupportedLanguages(SystemSpeechEngine.this, new ArrayList<>());
            }

            // Each matching receiver replies, but only the first reply runs onResult, so the
            // retried start or init result happens once.
            if(!this.answered) {
                this.answered = true;
                this.onResult.invoke();
            }
        }

        public LanguageDetailsReceiver(Function0<Unit> onResult) {
            super();
            this.onResult = onResult;
        }
    }

    public static final class Companion {
        /**
         * Follows dialect to the SYSTEM provider's Asr entry and then to its key. It returns null
         * when the map, the entry or the key is missing.
         */
        public final String getSystemKey(Dialect dialect) {
            Map<Dialect.Asr.Provider, Dialect.Asr> assetMap = dialect.getAsr();
            if(assetMap != null) {
                Dialect.Asr systemAsr = assetMap.get(Dialect.Asr.Provider.SYSTEM);
                if(systemAsr != null) {
                    AsrKey key = systemAsr.getKey();
                    if(key != null) {
                        return key.getValue();
                    }
                }
            }

            return null;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
