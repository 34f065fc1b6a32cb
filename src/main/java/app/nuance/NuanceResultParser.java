/*
 * Maps each text line of a streamed recognition reply to a SpeechRecognizerContract.Result. A
 * status line without code 200 gives FAIL. A line shaped like a JSON object is parsed into
 * NuanceQueryResult and gives FINALRESULT or RESULT with its transcriptions. Anything else,
 * including a 200 status line or malformed JSON, gives NORESULT with an empty list. One Gson
 * instance is reused for every line.
 */
package app.nuance;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.internal.http.StatusLine;

public final class NuanceResultParser implements SpeechRecognizerContract {
    private final Gson gson = new Gson();

    /**
     * Returns true only when okhttp's StatusLine parser accepts the line and reports 200. An
     * unparsable line throws IOException, which is caught and gives false.
     */
    public final boolean isHttpOk(String line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        boolean ok = false;
        try {
            if (StatusLine.Companion.parse(line).code == 200) {
                ok = true;
            }
        } catch (IOException e) {
        }
        return ok;
    }

    @Override // app.nuance.SpeechRecognizerContract
    public SpeechRecognizerContract.Result fetchResult(String line) {
        Intrinsics.checkParameterIsNotNull(line, "line");
        int index = 0;
        // The prefix test is case-sensitive, so HTTP/1.1 503 gives FAIL, while HTTP/1.1 200 OK
        // passes on and ends at NORESULT.
        if (StringsKt.startsWith(line, "HTTP", false) && !isHttpOk(line)) {
            return new SpeechRecognizerContract.Result(SpeechRecognizerContract.Result.ResultStatus.FAIL, CollectionsKt.emptyList());
        }
        if (StringsKt.startsWith(line, "{", false) && StringsKt.endsWith(line, "}", false)) {
            try {
                NuanceQueryResult queryResult = (NuanceQueryResult) this.gson.fromJson(line, NuanceQueryResult.class);
                Iterable<String> transcriptions = queryResult.getTranscriptions();
                List<Transcription> zip;
                if (transcriptions != null) {
                    // pairs each transcription with the confidence at the same index
                    zip = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(transcriptions, 10));
                    for (String transcription : transcriptions) {
                        int nextIndex = index + 1;
                        // index only goes negative after int overflow.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        // Expects at least as many confidences as transcriptions; exceptions other
                        // than JsonSyntaxException are not caught here. For final_response 1,
                        // transcriptions [a, b] and confidences [80, 20], the result is
                        // FINALRESULT with (a, 80) and (b, 20).
                        zip.add(new Transcription(transcription, queryResult.getConfidences().get(index).intValue()));
                        index = nextIndex;
                    }
                } else {
                    zip = CollectionsKt.emptyList();
                }
                if (queryResult.getFinalResponse() == 1) {
                    return new SpeechRecognizerContract.Result(SpeechRecognizerContract.Result.ResultStatus.FINALRESULT, zip);
                }
                return new SpeechRecognizerContract.Result(SpeechRecognizerContract.Result.ResultStatus.RESULT, zip);
            } catch (JsonSyntaxException e) {
                e.getStackTrace();
            }
        }
        return new SpeechRecognizerContract.Result(SpeechRecognizerContract.Result.ResultStatus.NORESULT, CollectionsKt.emptyList());
    }
}
