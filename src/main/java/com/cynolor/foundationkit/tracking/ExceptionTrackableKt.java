/*
 * Turns an exception into a ScreenViewTrackable named by its localized message, using the literal
 * "Exception" when that message is null.
 */
package com.cynolor.foundationkit.tracking;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionTrackableKt {

    public static final ScreenViewTrackable trackable(Exception $this$trackable) {

        Intrinsics.checkParameterIsNotNull($this$trackable, "$this$trackable");

        String trackbleMessage;

        trackbleMessage = $this$trackable.getLocalizedMessage();

        // Only null triggers the fallback; an empty message is kept as the name.
        if (trackbleMessage == null) {
            trackbleMessage = "Exception";
        }

        return new ScreenViewTrackable(trackbleMessage);
    }
}
