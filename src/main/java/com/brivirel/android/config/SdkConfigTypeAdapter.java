/*
 * Streams SdkConfig to and from a JSON object by hand, matching each of four keys to one field.
 * Reading undoes writing for set fields, while null fields are left out on write and come back
 * null on read.
 */
package com.brivirel.android.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SdkConfigTypeAdapter extends TypeAdapter<SdkConfig> {

    public static final TypeToken<SdkConfig> configTypeToken = TypeToken.get(SdkConfig.class);

    public SdkConfigTypeAdapter(Gson gson) {}

    @Override
    public void write(JsonWriter writer, SdkConfig channelConfig) throws IOException {
        // A null config writes JSON null, which read turns back into null.
        if (channelConfig == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Each key is emitted only when its field is set, so a config with no fields set writes
        // {}.
        if (channelConfig.apiSecretKey != null) {
            writer.name("api_secret_key");
            TypeAdapters.STRING.write(writer, channelConfig.apiSecretKey);
        }
        if (channelConfig.apiKey != null) {
            writer.name("api_key");
            TypeAdapters.STRING.write(writer, channelConfig.apiKey);
        }
        if (channelConfig.configUrl != null) {
            writer.name("config_url");
            TypeAdapters.STRING.write(writer, channelConfig.configUrl);
        }
        if (channelConfig.ldtrackAdjustEventToken != null) {
            writer.name("ldtrack_adjust_event_token");
            TypeAdapters.STRING.write(writer, channelConfig.ldtrackAdjustEventToken);
        }
        writer.endObject();
    }

    @Override
    public SdkConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        SdkConfig channelConfig = new SdkConfig();
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key keeps its last value, and a missing key
            // leaves its field null.
            switch (reader.nextName()) {
                case "api_secret_key":
                    channelConfig.apiSecretKey = TypeAdapters.STRING.read(reader);
                    break;
                case "api_key":
                    channelConfig.apiKey = TypeAdapters.STRING.read(reader);
                    break;
                case "config_url":
                    channelConfig.configUrl = TypeAdapters.STRING.read(reader);
                    break;
                case "ldtrack_adjust_event_token":
                    channelConfig.ldtrackAdjustEventToken = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are skipped together with their whole value, nested or not, so
                // extra fields do not break parsing.
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return channelConfig;
    }
}
