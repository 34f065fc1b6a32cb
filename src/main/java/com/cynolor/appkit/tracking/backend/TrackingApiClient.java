/*
 * HTTP client that uploads stored events to the "/v3/tracking" path on the host that
 * getDefaultHost returns. serializeEvents builds the body
 * {"events":[{"timestamp":…,"event":{…}}],"localization":…,"install_date_timestamp":…}, parsing
 * each stored JSON string back into an object so it is nested rather than quoted. uploadEvents
 * posts that body and reports the outcome through onCompletion, via SuccessCallback or
 * FailureCallback, or directly when building the body throws. An empty list still produces a body,
 * with "events":[].
 */
package com.cynolor.appkit.tracking.backend;

import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynolor.appkit.InstallTimeReader;
import com.cynolor.appkit.LocaleReader;
import com.cynolor.appkit.util.DatesKt;
import com.cynolor.appkit.util.LocaleFormatterKt;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.subscriptionkit.user.Results;

import app.core.AppIdentifiers;

import okhttp3.OkHttpClient;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class TrackingApiClient extends ApiClient {

    /**
     * Set to SECURE in the constructor and returned by getDefaultHost.
     */
    private final ApiClient.ApiHost authMode;
    private final String path;
    private final LocaleReader localeUtil;
    private final InstallTimeReader installDateUtil;

    public final String serializeEvents(List<RecordedEvent> events)
            throws PackageManager.NameNotFoundException {
        Intrinsics.checkParameterIsNotNull(events, "events");
        JsonArray jsonArray = new JsonArray();
        Iterator iterator = events.iterator();

        while (iterator.hasNext()) {
            RecordedEvent dbEvent = (RecordedEvent) iterator.next();
            JsonObject jsonObject = new JsonObject();
            // Both this value and the install time go through DatesKt.toSeconds before sending.
            jsonObject.addProperty("timestamp", DatesKt.toSeconds(dbEvent.getTimeStamp()));
            // The stored text must parse to a JSON object: getAsJsonObject throws on an array or a
            // primitive, and uploadEvents turns that exception into a failed Result.
            JsonElement parsedObject = (new JsonParser()).parse(dbEvent.getEventJson());
            Intrinsics.checkExpressionValueIsNotNull(parsedObject, "JsonParser().parse(dbEvent.eventJson)");
            jsonObject.add("event", parsedObject.getAsJsonObject());
            jsonArray.add(jsonObject);
        }

        JsonObject jsonParams = new JsonObject();
        jsonParams.add("events", jsonArray);
        // The device locale is converted by getIosEquivalentLocale before it is sent.
        jsonParams.addProperty("localization", LocaleFormatterKt.getIosEquivalentLocale(this.localeUtil.getLocale()));
        jsonParams.addProperty("install_date_timestamp", DatesKt.toSeconds(this.installDateUtil.getInstallTime()));
        String json = jsonParams.toString();
        Intrinsics.checkExpressionValueIsNotNull(json, "jsonObject.toString()");
        return json;
    }

    /**
     * Any exception thrown while serializing or starting the post, such as a missing install time
     * or stored JSON that cannot be parsed, is caught and delivered to onCompletion as a failed
     * Result instead of reaching the caller.
     */
    public final void uploadEvents(List<RecordedEvent> events, Function1<? super Result<Unit>, Unit> onCompletion) {
        Intrinsics.checkParameterIsNotNull(events, "events");
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");

        try {
            // No extra headers are sent; the empty map fills the header argument.
            post(this.path, this.serializeEvents(events), MapsKt.emptyMap(), (Function1)(new SuccessCallback(onCompletion)), (Function1)(new FailureCallback(onCompletion)));
        } catch (Exception e) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure(e)));
        }

    }

    @Override
    public ApiClient.ApiHost getDefaultHost() {
        return this.authMode;
    }

    /**
     * Takes the Handler explicitly and hands it to ApiClient along with the HTTP client, session
     * and identifiers.
     */
    public TrackingApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, LocaleReader localeUtil, InstallTimeReader installDateUtil, Handler mainHandler) {
        super(httpClient, authenticationStore, appIdentifiers, mainHandler);
        Intrinsics.checkParameterIsNotNull(httpClient, "httpClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        Intrinsics.checkParameterIsNotNull(appIdentifiers, "appIdentifiers");
        Intrinsics.checkParameterIsNotNull(localeUtil, "localeUtil");
        Intrinsics.checkParameterIsNotNull(installDateUtil, "installDateUtil");
        Intrinsics.checkParameterIsNotNull(mainHandler, "mainHandler");
        this.localeUtil = localeUtil;
        this.installDateUtil = installDateUtil;
        this.path = "/v3/tracking";
        this.authMode = ApiClient.ApiHost.SECURE;
    }

    @Inject
    public TrackingApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, LocaleReader localeUtil, InstallTimeReader installDateUtil) {
        // new Handler() binds to the calling thread's Looper, so this injected constructor must
        // run on a thread that has one.
        this(httpClient, authenticationStore, appIdentifiers, localeUtil, installDateUtil, new Handler());
        Intrinsics.checkParameterIsNotNull(httpClient, "httpClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        Intrinsics.checkParameterIsNotNull(appIdentifiers, "appIdentifiers");
        Intrinsics.checkParameterIsNotNull(localeUtil, "localeUtil");
        Intrinsics.checkParameterIsNotNull(installDateUtil, "installDateUtil");
    }
}
