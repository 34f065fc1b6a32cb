/*
 * Checked exception for a billing failure. It carries the response type, the debug message and an
 * optional pending intent, and its message also records an internal response code. Every
 * constructor funnels into the four-argument one, which builds the message before storing the
 * fields.
 */
package com.cynolor.subscriptionkit.purchase;

import android.app.PendingIntent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingException extends Exception {
    private final String debugMessage;
    private final PendingIntent pendingIntent;
    private final BillingResponseCode responseType;

    public BillingException(BillingResponseCode responseType, int internalResponseCode, String debugMessage, PendingIntent pendingIntent, int mask, DefaultConstructorMarker marker) {
        // Bit 8 of mask marks the pending intent as omitted, so it becomes null whatever argument
        // was passed; with mask 0 the passed intent is kept.
        this(responseType, internalResponseCode, debugMessage, (mask & 8) != 0 ? null : pendingIntent);
    }

    public BillingException(BillingResponseCode responseType, int internalResponseCode, String debugMessage) {
        this(responseType, internalResponseCode, debugMessage, null);
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }

    public final PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public final BillingResponseCode getResponseType() {
        return this.responseType;
    }

    public BillingException(BillingResponseCode responseType, int internalResponseCode, String debugMessage, PendingIntent pendingIntent) {
        // The internal response code goes only into the message and is not stored in a field.
        super(buildMessage(responseType, internalResponseCode, debugMessage));
        this.responseType = responseType;
        this.debugMessage = debugMessage;
        this.pendingIntent = pendingIntent;
    }

    // Checks the response type before the message is built for the super constructor.
    private static String buildMessage(BillingResponseCode responseType, int internalResponseCode, String debugMessage) {
        Intrinsics.checkParameterIsNotNull(responseType, "responseType");
        // For internal code 6 and a null debug message, the text ends with 'internalResponseCode=6
        // debugMessage=null', since string concatenation prints null as that word.
        return "BillingError: responseType=" + responseType.name() + " internalResponseCode=" + internalResponseCode + " debugMessage=" + debugMessage;
    }
}
