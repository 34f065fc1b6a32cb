package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerSubscriptionVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerSubscriptionVerificationData?
) : ServerVerification
