package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Contains additional data for an in-app purchase verification.
 *
 * @property buyTime The time when the purchase was made.
 */
@Keep
data class InAppVerificationData(
    override val buyTime: Long
) : VerificationData
