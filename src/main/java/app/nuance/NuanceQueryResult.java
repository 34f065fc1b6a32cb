/*
 * Gson target for one JSON line of a recognition reply, read by NuanceResultParser: a
 * final-response flag plus parallel lists of transcriptions and confidences. No code here assigns
 * the fields, so Gson fills them by reflection, and a key absent from the JSON leaves its list
 * null and finalResponse at 0.
 */
package app.nuance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NuanceQueryResult {
    @Expose
    private List<Integer> confidences;
    /**
     * The JSON key final_response maps to this field, while the two lists use their own field
     * names as keys.
     */
    @Expose
    @SerializedName("final_response")
    private int finalResponse;
    @Expose
    private List<String> transcriptions;

    public final List<Integer> getConfidences() {
        return this.confidences;
    }

    public final int getFinalResponse() {
        return this.finalResponse;
    }

    public final List<String> getTranscriptions() {
        return this.transcriptions;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal when the flag matches and both lists are equal element by element; null lists
            // are allowed.
            return (obj instanceof NuanceQueryResult) && this.finalResponse == ((NuanceQueryResult) obj).finalResponse && Intrinsics.areEqual(this.transcriptions, ((NuanceQueryResult) obj).transcriptions) && Intrinsics.areEqual(this.confidences, ((NuanceQueryResult) obj).confidences);
        }
        return true;
    }

    public int hashCode() {
        int result = this.finalResponse * 31;
        List<String> list = this.transcriptions;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        List<Integer> confidenceList = this.confidences;
        return result + (confidenceList != null ? confidenceList.hashCode() : 0);
    }

    public String toString() {
        return "NuanceQueryResult(finalResponse=" + this.finalResponse + ", " + "transcriptions=" + this.transcriptions + ", " + "confidences=" + this.confidences + ')';
    }
}
