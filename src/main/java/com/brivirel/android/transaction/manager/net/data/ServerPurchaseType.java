/*
 * Lists the two purchase kinds the server distinguishes; @Keep stops shrinking from renaming the
 * constants.
 */
package com.brivirel.android.transaction.manager.net.data;

import androidx.annotation.Keep;

/**
 * Purchase type as sent to the server.
 */
@Keep
public enum ServerPurchaseType {
    INAPP,
    SUBSCRIPTION
}
