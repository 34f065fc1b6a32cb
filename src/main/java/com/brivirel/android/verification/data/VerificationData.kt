/*
 * The single property shared by verified subscriptions and in-app purchases; @Keep preserves its
 * getter name.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Data shared by verified subscriptions and in-app purchases.
 *
 * @property buyTime The time when the purchase was made.
 */
@Keep
interface VerificationData {
    val buyTime: Long
}
