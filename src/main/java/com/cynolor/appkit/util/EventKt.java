/*
 * Serializes an analytics Event to a JSON string with Moshi, registering EventJsonAdapter before
 * build so Moshi uses it for Event; a new Moshi and adapter are built on every call and nothing is
 * cached.
 */
package com.cynolor.appkit.util;

import com.cynolor.appkit.tracking.backend.EventJsonAdapter;
import com.squareup.moshi.Moshi;

import analytics.core.Event;
import kotlin.jvm.internal.Intrinsics;

public final class EventKt {
    public static final String toJson(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "$this$toJson");
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new EventJsonAdapter());
        String json = builder.build().adapter(Event.class).toJson(event);
        Intrinsics.checkExpressionValueIsNotNull(json, "moshi.adapter(Event::class.java).toJson(this)");
        return json;
    }
}
