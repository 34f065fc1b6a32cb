package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Contains details about the purchased product.
 *
 * @property period The billing period of the product, if any.
 * @property price The price of the product.
 * @property currency The currency code of the product's price.
 */
@Keep
data class ProductDetails(
    val period: Period?,
    val price: Double,
    val currency: String
)
