/*
 * Tracks one recognition session with boolean flags and reports its start, partial and final
 * transcriptions, its stop and its errors to a SpeechRecognizerModelDelegate. reset is the only
 * place isStarted becomes true; complete, start and stop each end a session and do nothing unless
 * one is running. finish reports the last transcription as final at most once per session, guarded
 * by isFinalizing. onTranscription keeps results only while isAcceptingAudio is set.
 */
package app.nuance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpeechRecognizerModel {

    private final SpeechRecognizerModelDelegate delegate;
    private boolean isStarted;
    private boolean isStopping;
    private boolean hasPartialResult;
    private boolean isFinalizing;
    private boolean isAcceptingAudio;
    private Transcription lastTranscription;

    public SpeechRecognizerModel(SpeechRecognizerModelDelegate speechRecognizerModelDelegate) {
        this.delegate = speechRecognizerModelDelegate;
    }

    public final void complete(Function0<Unit> onSuccess) {

        // Without a started session onSuccess is not run, so a repeated call is a no-op.
        if (!this.isStarted) {
            return;
        }

        this.isStarted = false;
        this.isStopping = true;
        this.isAcceptingAudio = true;

        onSuccess.invoke();
    }

    public final void error(Exception error) {

        // A running session reports the error and is then ended through start with a no-op
        // callback; with no session, the error is only reported.
        if (this.isStarted && !this.isStopping) {

            this.delegate.onError2(error);
            stopWithCallback$default(this, null, 1, null);
        } else if (!this.isStarted) {

            this.delegate.onError2(error);
        }
    }

    public final void finish() {

        // Ends the session through complete first. Then, once per session, it stops accepting
        // transcriptions and reports lastTranscription as final, which is null if none arrived
        // since reset.
        finishWithCallback$default(this, null, 1, null);

        if (!this.isFinalizing) {

            this.isFinalizing = true;
            this.isAcceptingAudio = false;
            this.delegate.onFinalTranscription(this.lastTranscription);
        }
    }


    public static void finishWithCallback$default(SpeechRecognizerModel model, Function0 onSuccess, int mask, Object marker) {

        if ((mask & 1) != 0) {
            onSuccess = SpeechRecognizerModel.DefaultStopAction.INSTANCE;
        }

        model.complete(onSuccess);
    }

    public final boolean hasTranscription() {
        return lastTranscription != null;
    }

    public final boolean isRecognizing() {
        return this.hasPartialResult;
    }

    public final void markPartial() {
        this.hasPartialResult = true;
    }

    public final void onTranscription(Transcription transcription) {

        // Results are dropped after finish until the next reset.
        if (!this.isAcceptingAudio) {
            return;
        }

        if (!this.hasPartialResult) {
            this.hasPartialResult = true;
        }

        this.lastTranscription = transcription;
        this.delegate.onPartialTranscription(transcription);
    }


    public final void reset() {

        // Any running session is ended first with a no-op callback; per-session state is then
        // cleared before the delegate hears onStarted.
        stopWithCallback$default(this, null, 1, null);
        this.isStopping = false;
        this.hasPartialResult = false;
        this.isFinalizing = false;
        this.isAcceptingAudio = true;
        this.isStarted = true;
        this.lastTranscription = null;

        this.delegate.onStarted();
    }

    public final void start(Function0<Unit> onSuccess) {

        if (!this.isStarted) {

            return;
        }

        // Ends the session like complete, but also stops accepting transcriptions.
        this.isStarted = false;
        this.isStopping = true;
        this.isAcceptingAudio = false;

        onSuccess.invoke();
    }

    public static void stopWithCallback$default(SpeechRecognizerModel model, Function0 onSuccess, int mask, Object marker) {

        if ((mask & 1) != 0) {
            onSuccess = SpeechRecognizerModel.DefaultStartAction.INSTANCE;
        }

        model.start(onSuccess);
    }

    public final void stop(Function0<Unit> onSuccess) {

        if (!this.isStarted) {
            return;
        }

        this.isStarted = false;
        this.isStopping = false;

        // onStopped fires only if a transcription arrived. finish then reports the final result
        // (its inner complete is already a no-op because isStarted is false), and onSuccess runs
        // last.
        if (this.hasPartialResult) {
            this.delegate.onStopped();
        }

        this.finish();

        onSuccess.invoke();

    }

    static final class DefaultStartAction extends Lambda implements Function0 {
        public static final SpeechRecognizerModel.DefaultStartAction INSTANCE;

        public final void perform() {
        }

        @Override
        public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
        }

        DefaultStartAction() {
            super(0);
        }

        static {
            SpeechRecognizerModel.DefaultStartAction instance = new SpeechRecognizerModel.DefaultStartAction();
            INSTANCE = instance;
        }
    }


    static final class DefaultStopAction extends Lambda implements Function0 {
        public static final SpeechRecognizerModel.DefaultStopAction INSTANCE;

        public final void perform() {
        }

        @Override
        public Object invoke() {
            this.perform();
            return Unit.INSTANCE;
        }

        DefaultStopAction() {
            super(0);
        }

        static {
            SpeechRecognizerModel.DefaultStopAction instance = new SpeechRecognizerModel.DefaultStopAction();
            INSTANCE = instance;
        }
    }
}
