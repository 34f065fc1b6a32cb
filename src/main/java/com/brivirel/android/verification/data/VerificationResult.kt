/*
 * Pairs a verification status, CANNOT_VERIFY by default, with optional purchase verification
 * details.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class VerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val purchasesVerification: PurchasesVerification? = null
)
