/*
 * Builds a Gson that writes receipts as flat JSON objects, with one adapter registered for Receipt
 * and for its Google and Huawei subtypes. Serializing writes the common purchase_source and token
 * fields, then store-specific fields chosen by the receipt's runtime type. Any other subtype
 * throws NotImplementedError. Reading receipts back is not supported: deserialization always
 * throws NotImplementedError.
 */
package com.cynolor.subscriptionkit.purchase

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

/**
 * Provides a [Gson] that serializes [Receipt], [GoogleReceipt] and [HuaweiReceipt] to JSON
 */
class ReceiptParser {
    companion object {
        /**
         * Each call builds a new Gson. The adapter is registered once per concrete class because
         * registerTypeAdapter matches only the exact type, not subclasses.
         */
        fun createGson(): Gson {
            return GsonBuilder()
                .registerTypeAdapter(Receipt::class.java, ReceiptTypeAdapter())
                .registerTypeAdapter(GoogleReceipt::class.java, ReceiptTypeAdapter())
                .registerTypeAdapter(HuaweiReceipt::class.java, ReceiptTypeAdapter())
                .create()
        }
    }

    class ReceiptTypeAdapter : JsonDeserializer<Receipt>,
        JsonSerializer<Receipt> {

        fun deserializeReceipt(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Receipt {
            throw NotImplementedError()
        }

        /**
         * Serialize [Receipt], [GoogleReceipt] and [HuaweiReceipt]
         */
        override fun serialize(
            receipt: Receipt?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null receipt is written as JSON null rather than as an empty object.
            if (receipt == null) return JsonNull.INSTANCE

            return JsonObject().apply {

                // Object to json

                val gson = createGson()
                val parser = JsonParser()

                // The enum name is lowercased with Locale.US so that locale-specific case rules,
                // such as the Turkish dotless i, cannot change the written value.
                addProperty(
                    CommonReceiptKey.PurchaseSource.key,
                    receipt.purchase_source.name.lowercase(Locale.US)
                )
                addProperty(
                    CommonReceiptKey.PurchaseToken.key,
                    receipt.token
                )

                // Google receipts write productId under subscription_id and add order_id. Huawei
                // receipts write subscriptionId under the same key and have no order id.
                when (receipt) {
                    is GoogleReceipt -> {
                        addProperty(
                            GoogleReceiptKey.PackageName.key,
                            receipt.packageName
                        )
                        addProperty(
                            GoogleReceiptKey.SubscriptionId.key,
                            receipt.productId
                        )
                        addProperty(
                            GoogleReceiptKey.OrderId.key,
                            receipt.orderId
                        )
                    }
                    is HuaweiReceipt -> {
                        addProperty(
                            HuaweiReceiptKey.PackageName.key,
                            receipt.packageName
                        )
                        addProperty(
                            HuaweiReceiptKey.SubscriptionId.key,
                            receipt.subscriptionId
                        )
                    }
                    else -> {
                        throw NotImplementedError()
                    }
                }

            }
        }

        /**
         * Delegates to deserializeReceipt, so reading any receipt from JSON throws
         * NotImplementedError.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Receipt {
            return deserializeReceipt(json, typeOfT, context)
        }

        /**
         * Both stores use the same package and subscription_id key names, so the output has the
         * same field names for either store.
         */
        enum class GoogleReceiptKey(val key: String) {
            Signature("signature"),
            PackageName("package"),
            SubscriptionId("subscription_id"),
            OrderId("order_id"),
            Payload("payload"),
            Attributions("attributions")
        }

        enum class HuaweiReceiptKey(val key: String) {
            PackageName("package"),
            SubscriptionId("subscription_id")
        }

        /**
         * Keys written for every receipt, ahead of the store-specific ones.
         */
        enum class CommonReceiptKey(val key: String) {
            PurchaseSource("purchase_source"),
            PurchaseToken("token")
        }
    }
}
