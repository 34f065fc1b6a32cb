/*
 * Moshi adapter that maps any Trackable to and from a one-field JSON object keyed
 * "trackable_name". Writing emits only that name. Reading always builds a SimpleTrackable, so the
 * concrete Trackable type is not restored by a round trip.
 */
package com.cynolor.foundationkit.tracking;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class EventTrackableJsonAdapter {
    @FromJson
    public final Trackable read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "jsonReader");
        // If the key never appears, the result carries an empty name rather than failing.
        String serialized = "";
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String str = jsonReader.nextName();
            // The hash comparison is a quick pre-check before equals. If the key repeats, the last
            // value read wins, and a JSON null value makes nextString throw.
            if (str != null && str.hashCode() == 492124517 && str.equals("trackable_name")) {
                String t = jsonReader.nextString();
                Intrinsics.checkExpressionValueIsNotNull(t, "jsonReader.nextString()");
                serialized = t;
            } else {
                // Unknown keys have their values skipped so the reader lands on the next name and
                // endObject succeeds.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new SimpleTrackable(serialized);
    }

    @ToJson
    public final void write(JsonWriter jsonWriter, Trackable trackable) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "jsonWriter");
        Intrinsics.checkParameterIsNotNull(trackable, "trackable");
        jsonWriter.beginObject();
        jsonWriter.name("trackable_name").value(trackable.getTrackableName());
        jsonWriter.endObject();
    }
}
