/*
 * Contract for a recognizer that consumes recorder events and can be started, stopped and
 * destroyed with completion callbacks. ListenerDefaults bridges default arguments: a caller sets
 * bit 0 of the mask to substitute a shared no-op callback for onSuccess, and any non-null marker
 * is rejected.
 */
package app.nuance;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public interface SpeechListener {

    public void stopListening(Function0<Unit> onSuccess);

    void onRecorderError(SpeechRecorder recorder, Exception error) ;

    void onAudioData(SpeechRecorder recorder, byte[] recordedAudioBuffer);

    void onRecorderStarted(SpeechRecorder recorder);

    void destroy(Function0<Unit> onSuccess);

    void startStream();

    boolean isRecording();

    public static final class ListenerDefaults {
        /**
         * Example: destroy(listener, null, 1, null) calls listener.destroy with
         * DefaultDestroyAction.INSTANCE. With mask 0 the passed onSuccess is forwarded as is, even
         * if it is null.
         */
        public static void destroy(SpeechListener listener, Function0 onSuccess, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which this bridge cannot
            // dispatch, so it throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destroy");
            } else {
                if ((mask & 1) != 0) {
                    onSuccess = (Function0) ListenerDefaults.DefaultDestroyAction.INSTANCE;
                }

                listener.destroy(onSuccess);
            }
        }

        /**
         * Same bridge as destroy, applied to stopListening, with DefaultStopAction as the default.
         */
        public static void stopListening(SpeechListener listener, Function0 onSuccess, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopListening");
            } else {
                if ((mask & 1) != 0) {
                    onSuccess = (Function0) ListenerDefaults.DefaultStopAction.INSTANCE;
                }

                listener.stopListening(onSuccess);
            }
        }

        /**
         * A stateless no-op; one static instance serves every defaulted destroy call.
         */
        static final class DefaultDestroyAction extends Lambda implements Function0 {
            public static final ListenerDefaults.DefaultDestroyAction INSTANCE;

            public final void perform() {
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            DefaultDestroyAction() {
                super(0);
            }

            static {
                ListenerDefaults.DefaultDestroyAction instance = new ListenerDefaults.DefaultDestroyAction();
                INSTANCE = instance;
            }
        }

        /**
         * A separate no-op for stopListening defaults, so each bridge keeps its own instance.
         */
        static final class DefaultStopAction extends Lambda implements Function0 {
            public static final ListenerDefaults.DefaultStopAction INSTANCE;

            public final void perform() {
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            DefaultStopAction() {
                super(0);
            }

            static {
                ListenerDefaults.DefaultStopAction instance = new ListenerDefaults.DefaultStopAction();
                INSTANCE = instance;
            }
        }
    }
}
