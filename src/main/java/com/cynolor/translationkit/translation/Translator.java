/*
 * Declares the contract for translating requests: a translator exposes a TranslationCache, a
 * TranslationBackend and a Store for saving results. TranslatorHelper.translate drives a request
 * through the backend in two steps, first execute as a check and then translateRequest, and
 * forwards the outcome to the caller's callbacks. CallbackDispatcher picks the text or multipart
 * backend method by the runtime type of the request data. It then wraps the backend's result in
 * the matching TranslationResult subtype. Store.Type gives each saved translation kind a fixed
 * integer code.
 */
package com.cynolor.translationkit.translation;

import com.cynolor.translationkit.dialects.Dialect;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public interface Translator {
    TranslationCache getCache();

    TranslationBackend getService();

    Store getStore();

    void translateRequest(TranslationBackend service, TranslatorRequest request, Function1<? super TranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure);

    public interface Store {
        /**
         * Persists a text translation result with its input type, the Store.Type kind and a date.
         * Completion is signalled through onSuccess or onFailure.
         */
        void save(TextTranslationResult textTranslationResult, Translation.InputType translation$InputType, Type type, Date date, Function0<Unit> onSuccess, Function1<? super Exception, Unit> onFailure);

        enum Type {
            TEXT(1), CONVERSATION(2), WEBSITE(3);

            public static final Companion Companion = new Companion(null);
            /**
             * Reverse index from integer code to constant, filled once in the static initializer.
             */
            private static final Map<Integer, Type> map;
            private final int type;

            static {
                // Enum constants are created before this static block runs, so values() already
                // holds all three here.
                Type[] values = values();
                // LinkedHashMap keeps declaration order. The capacity mapCapacity computes for
                // three entries is below 16, so coerceAtLeast raises the initial capacity to 16.
                LinkedHashMap typeConstantMap = new LinkedHashMap<Integer, Type>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(values.length), 16));
                for (Type it : values) {
                    // A repeated code would overwrite the earlier constant; the three codes here
                    // (1, 2 and 3) are distinct.
                    typeConstantMap.put(it.type, it);
                }
                map = typeConstantMap;
            }

            public static final class Companion {
                private Companion() {
                }

                public Companion(DefaultConstructorMarker marker) {
                    this();
                }
            }

            Type(int i2) {
                this.type = i2;
            }

            public final int getType() {
                return this.type;
            }
        }
    }

    public final class TranslatorHelper {
        // Lets the backend check the request first and only translates when it reports no error.
        public static void translate(Translator translator, TranslationBackend translationBackend, TranslatorRequest translatorRequest, Function1<? super TranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
            // The request and both callbacks must be non-null.
            Intrinsics.checkParameterIsNotNull(translatorRequest, "request");
            Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
            Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
            // With a null backend the method returns without invoking either callback.
            if (translationBackend != null) {
                // execute acts as a gate. A null error lets the request proceed, while any
                // non-null exception ends the flow through onFailure.
                translationBackend.execute(translatorRequest, error -> {
                    if (error == null) {
                        // translateRequest runs inside execute's callback, so translation starts
                        // only after the check completes. Its result or error is relayed
                        // unchanged.
                        translationBackend.translateRequest(translatorRequest, translatorOutput -> {
                            Intrinsics.checkParameterIsNotNull(translatorOutput, "translatorOutput");
                            onSuccess.invoke(translatorOutput);
                            return Unit.INSTANCE;
                        }, translateError -> {
                            Intrinsics.checkParameterIsNotNull(translateError, "translateError");
                            onFailure.invoke(translateError);
                            return Unit.INSTANCE;
                        });
                    } else {
                        onFailure.invoke(error);
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    public interface TranslationBackend {
        // Routes a request to the text or the multipart variant depending on its data.
        public final class CallbackDispatcher {
            /**
             * Passes the source and target dialects of either request type to handleFailure. Data
             * of any other type falls through, and onCompletion is not invoked.
             */
            public static void dispatchCompletion(TranslationBackend translationBackend, TranslatorRequest translatorRequest, Function1<? super Exception, Unit> onCompletion) {
                Intrinsics.checkParameterIsNotNull(translatorRequest, "request");
                Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");
                TranslationRequestData data = translatorRequest.getData();
                if (data instanceof TranslationRequestData.TextRequestData) {
                    TranslationRequestData.TextRequestData data2 = (TranslationRequestData.TextRequestData) data;
                    translationBackend.handleFailure(data2.getSource(), data2.getTarget(), onCompletion);
                } else if (data instanceof TranslationRequestData.MultipartRequestData) {
                    TranslationRequestData.MultipartRequestData data3 = (TranslationRequestData.MultipartRequestData) data;
                    translationBackend.handleFailure(data3.getSource(), data3.getTarget(), onCompletion);
                }
            }

            public static void dispatch(TranslationBackend translationBackend, TranslatorRequest translatorRequest, Function1<? super TranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
                Intrinsics.checkParameterIsNotNull(translatorRequest, "request");
                Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
                Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");
                // If data is neither subtype, dispatch ends without calling onSuccess or
                // onFailure.
                TranslationRequestData data = translatorRequest.getData();
                if (data instanceof TranslationRequestData.TextRequestData) {
                    TranslationRequestData.TextRequestData data2 = (TranslationRequestData.TextRequestData) data;
                    // The text result is wrapped in TranslationResult.TextResult, so callers of
                    // dispatch receive the common result type.
                    translationBackend.translateText(data2.getText(), data2.getSource(), data2.getTarget(), translatorRequest.getInput(), it -> {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onSuccess.invoke(new TranslationResult.TextResult(it));
                        return Unit.INSTANCE;
                    }, onFailure);
                } else if (data instanceof TranslationRequestData.MultipartRequestData) {
                    TranslationRequestData.MultipartRequestData data3 = (TranslationRequestData.MultipartRequestData) data;
                    // Multipart data follows the same flow: the whole text map is passed, and the
                    // result is wrapped in MultipartResult. Failures go directly to onFailure.
                    translationBackend.translateMultipart(data3.getTexts(), data3.getSource(), data3.getTarget(), translatorRequest.getInput(), it -> {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        onSuccess.invoke(new TranslationResult.MultipartResult(it));
                        return Unit.INSTANCE;
                    }, onFailure);
                }
            }
        }

        /**
         * The completion callback receives null when the request may proceed, or an exception
         * otherwise; TranslatorHelper.translate relies on this contract.
         */
        void execute(TranslatorRequest translatorRequest, Function1<? super Exception, Unit> onCompletion);

        void handleFailure(Dialect dialect, Dialect dialect2, Function1<? super Exception, Unit> onCompletion);

        /**
         * Multipart counterpart of translateText: it takes a map of texts, and its result arrives
         * as a MultipartTranslationResult.
         */
        void translateMultipart(Map<String, String> map, Dialect dialect, Dialect dialect2, Translation.InputType translation$InputType, Function1<? super MultipartTranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure);

        void translateRequest(TranslatorRequest translatorRequest, Function1<? super TranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure);

        void translateText(String str, Dialect dialect, Dialect dialect2, Translation.InputType translation$InputType, Function1<? super TextTranslationResult, Unit> onSuccess, Function1<? super Exception, Unit> onFailure);
    }

    public interface TranslationCache {
        TextTranslationResult lookup(String str);

        void store(String str, TextTranslationResult textTranslationResult);
    }
}
