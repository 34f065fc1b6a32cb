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
import com.cynolor.appkit.util.LocaleFormatter;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;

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

/**
 * Uploads recorded tracking events to the "/v3/tracking" path using the SECURE host mode.
 */
public class TrackingApiClient extends ApiClient {

    private final ApiClient.ApiHost authMode;
    private final String path;
    private final LocaleReader localeUtil;
    private final InstallTimeReader installDateUtil;

    /**
     * Builds
     * {"events":[{"timestamp":..,"event":{..}},..],"localization":..,"install_date_timestamp":..}.
     * An empty list gives "events":[]. Each stored eventJson must parse to a JSON object,
     * otherwise Gson's getAsJsonObject throws.
     */
    public final String serializeEvents(List<RecordedEvent> events)
            throws PackageManager.NameNotFoundException {
        Intrinsics.c(events, "events");
        JsonArray jsonArray = new JsonArray();
        Iterator iterator = events.iterator();

        while (iterator.hasNext()) {
            RecordedEvent dbEvent = (RecordedEvent) iterator.next();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("timestamp", DatesKt.toSeconds(dbEvent.getTimeStamp()));
            // The stored string is parsed again so the event is nested as an object rather than as
            // an escaped string.
            JsonElement parsedObject = (new JsonParser()).parse(dbEvent.getEventJson());
            Intrinsics.b(parsedObject, "JsonParser().parse(dbEvent.eventJson)");
            jsonObject.add("event", parsedObject.getAsJsonObject());
            jsonArray.add(jsonObject);
        }

        JsonObject jsonParams = new JsonObject();
        jsonParams.add("events", jsonArray);
        jsonParams.addProperty("localization", LocaleFormatter.format(this.localeUtil.getLocale()));
        // Install time goes through the same seconds conversion as each event timestamp.
        jsonParams.addProperty("install_date_timestamp", DatesKt.toSeconds(this.installDateUtil.getInstallTime()));
        String json = jsonParams.toString();
        Intrinsics.b(json, "jsonObject.toString()");
        return json;
    }

    public final void uploadEvents(List<RecordedEvent> events, Function1<? super Result<Unit>, Unit> onCompletion) {
        Intrinsics.c(events, "events");
        Intrinsics.c(onCompletion, "onCompletion");

        // Anything thrown while serializing or starting the request reaches onCompletion as a
        // failed Result, so callers only ever see the callback and never an exception.
        try {
            sendWithDefaults(this, this.path, this.serializeEvents(events), MapsKt.e(), (Function1)(new SuccessCallback(onCompletion)), (Function1)(new FailureCallback(onCompletion)), null, 32, null);
        } catch (Exception e) {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(e);
            Result.b(failure);
            ((Function1) onCompletion).invoke(Result.a(failure));
        }

    }

    @Override
    public ApiClient.ApiHost getAuthMode() {
        return this.authMode;
    }

    /**
     * The Handler is taken as a parameter so callers can choose which thread delivers callbacks.
     */
    public TrackingApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, LocaleReader localeUtil, InstallTimeReader installDateUtil, Handler mainHandler) {
        super(httpClient, authenticationStore, appIdentifiers, mainHandler);
        Intrinsics.c(httpClient, "httpClient");
        Intrinsics.c(authenticationStore, "authenticationStore");
        Intrinsics.c(appIdentifiers, "appIdentifiers");
        Intrinsics.c(localeUtil, "localeUtil");
        Intrinsics.c(installDateUtil, "installDateUtil");
        Intrinsics.c(mainHandler, "mainHandler");
        this.localeUtil = localeUtil;
        this.installDateUtil = installDateUtil;
        this.path = "/v3/tracking";
        this.authMode = ApiClient.ApiHost.SECURE;
    }

    @Inject
    public TrackingApiClient(OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, LocaleReader localeUtil, InstallTimeReader installDateUtil) {
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one.
        this(httpClient, authenticationStore, appIdentifiers, localeUtil, installDateUtil, new Handler());
        Intrinsics.c(httpClient, "httpClient");
        Intrinsics.c(authenticationStore, "authenticationStore");
        Intrinsics.c(appIdentifiers, "appIdentifiers");
        Intrinsics.c(localeUtil, "localeUtil");
        Intrinsics.c(installDateUtil, "installDateUtil");
    }
}
