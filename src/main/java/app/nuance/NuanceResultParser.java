package app.nuance;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NuanceResultParser implements SpeechRecognizerContract {
    private final Gson gson = new Gson();

    public final boolean isHttpOk(String line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        boolean ok = false;
        try {
            if (i.i0.e.k_2.d.a(line).b == 200) {
                ok = true;
            }
        } catch (IOException e) {
        }
        return ok;
    }

    @Override // app.nuance.SpeechRecognizerContract
    public SpeechRecognizerContract.RecognitionResult fetchResult(String line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        int index = 0;
        if (StringsKt.startsWith$default(line, "HTTP", false, 2, null) && !isHttpOk(line)) {
            return new SpeechRecognizerContract.RecognitionResult(SpeechRecognizerContract.RecognitionResult.Status.FAIL, CollectionsKt.emptyList());
        }
        if (StringsKt.startsWith$default(line, "{", false, 2, null) && StringsKt.endsWith$default(line, "}", false, 2, null)) {
            try {
                NuanceQueryResult queryResult = (NuanceQueryResult) this.gson.fromJson(line, NuanceQueryResult.class);
                Iterable<String> transcriptions = queryResult.getTranscriptions();
                List<Transcription> zip;
                if (transcriptions != null) {
                    // pairs each transcription with the confidence at the same index
                    zip = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transcriptions, 10));
                    for (String transcription : transcriptions) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        zip.add(new Transcription(transcription, queryResult.getConfidences().get(index).intValue()));
                        index = nextIndex;
                    }
                } else {
                    zip = CollectionsKt.emptyList();
                }
                if (queryResult.getFinalResponse() == 1) {
                    return new SpeechRecognizerContract.RecognitionResult(SpeechRecognizerContract.RecognitionResult.Status.FINALRESULT, zip);
                }
                return new SpeechRecognizerContract.RecognitionResult(SpeechRecognizerContract.RecognitionResult.Status.RESULT, zip);
            } catch (JsonSyntaxException e) {
                e.getStackTrace();
            }
        }
        return new SpeechRecognizerContract.RecognitionResult(SpeechRecognizerContract.RecognitionResult.Status.NORESULT, CollectionsKt.emptyList());
    }
}
