/*
 * Moshi adapter that turns an analytics event into one flat JSON object. write first emits the
 * event name, then branches on the event type: a view event or a completed purchase adds the
 * screen's trackable name and the trigger's trackable name, a purchase also adds its product, and
 * both end with a nested "config" object built by writeMap. JsonKey holds every property name
 * used, so output keys are changed there. Any other event type throws NotImplementedError after
 * the opening brace and the name have already gone to the writer.
 */
package com.cynolor.appkit.tracking.backend;

import com.cynolor.appkit.tracking.events.ViewEvent;
import com.cynolor.foundationkit.tracking.PurchaseViewConfig;
import com.cynolor.foundationkit.tracking.ShareTrackable;
import com.cynolor.subscriptionkit.event.PurchaseCompletedEvent;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;
import analytics.core.Event;

import java.io.IOException;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class EventJsonAdapter {

    /**
     * Each constant carries the literal JSON property name, which can differ from the constant
     * name: Trigger writes "position" and ScreenType writes "type".
     */
    public enum JsonKey {
        EventName("event_name"),
        Screen("screen"),
        ScreenType("type"),
        Trigger("position"),
        Product("product"),
        Config("config"),
        Cta("cta");

        private final String key;

        private JsonKey(String key) {
            this.key = key;
        }

        public final String getKey() {
            return this.key;
        }
    }

    @FromJson
    public final Event read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "jsonReader");
        return null;
    }

    @ToJson
    public final void write(JsonWriter jsonWriter, Event event) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "jsonWriter");
        Intrinsics.checkParameterIsNotNull(event, "event");
        jsonWriter.beginObject();
        jsonWriter.name(JsonKey.EventName.getKey()).value(event.getEventName());
        String trackableName;
        if (event instanceof ViewEvent) {
            jsonWriter.name(JsonKey.Screen.getKey()).value(((ViewEvent) event).getScreen().getTrackableName());
            // name returns the same writer, so the value written through triggerWriter lands under
            // "position"; a missing trigger is passed on as a null value.
            JsonWriter triggerWriter = jsonWriter.name(JsonKey.Trigger.getKey());
            ShareTrackable trigger = ((ViewEvent) event).getTrigger();
            if (trigger != null) {
                trackableName = trigger.getTrackableName();
            } else {
                trackableName = null;
            }

            triggerWriter.value(trackableName);
            this.writeMap(jsonWriter, ((ViewEvent) event).getSource());
        } else {
            // Only ViewEvent and PurchaseCompletedEvent are handled; every other Event subtype
            // stops serialization here.
            if (!(event instanceof PurchaseCompletedEvent)) {
                throw new NotImplementedError();
            }

            jsonWriter.name(JsonKey.Screen.getKey()).value(((PurchaseCompletedEvent) event).getScreen().getTrackableName());
            JsonWriter purchaseTriggerWriter = jsonWriter.name(JsonKey.Trigger.getKey());
            ShareTrackable purchaseTrigger = ((PurchaseCompletedEvent) event).getTrigger();
            if (purchaseTrigger != null) {
                trackableName = purchaseTrigger.getTrackableName();
            } else {
                trackableName = null;
            }

            purchaseTriggerWriter.value(trackableName);
            // Only purchases get a "product" key; view events never write one.
            jsonWriter.name(JsonKey.Product.getKey()).value(((PurchaseCompletedEvent) event).getProduct().getTrackableName());
            this.writeMap(jsonWriter, ((PurchaseCompletedEvent) event).getOrigin());
        }

        jsonWriter.endObject();
    }

    /**
     * A "config" object is written whatever the input, so a null config gives "config":{}. A "cta"
     * sub-object appears only when the call-to-action map is non-null and non-empty, and each
     * entry is copied as a string property, e.g. {"label":"x"} gives
     * "config":{"cta":{"label":"x"}}.
     */
    private final void writeMap(JsonWriter jsonWriter, PurchaseViewConfig config) throws IOException {
        jsonWriter.name(JsonKey.Config.getKey()).beginObject();
        Map<String, String> callToAction;
        if (config != null && (callToAction = config.getCallToAction()) != null && !callToAction.entrySet().isEmpty()) {
            jsonWriter.name(JsonKey.Cta.getKey()).beginObject();

            for (Map.Entry<String, String> entry : ((Map<String, String>) config.getCallToAction()).entrySet()) {
                jsonWriter.name(((String) entry.getKey())).value((String) entry.getValue());
            }

            jsonWriter.endObject();
        }

        jsonWriter.endObject();
    }

}
