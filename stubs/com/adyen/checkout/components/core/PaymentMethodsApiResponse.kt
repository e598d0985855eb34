// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:components-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.components.core.PaymentMethodsApiResponse,
// the parsed /paymentMethods response, and its JSON serializer.
package com.adyen.checkout.components.core

import org.json.JSONArray
import org.json.JSONObject

/** The payment methods a /paymentMethods call returned. */
data class PaymentMethodsApiResponse(
    var paymentMethods: List<PaymentMethod>? = null,
) {

    /** Reads and writes the response as the JSON the Adyen API uses. */
    interface Serializer<T> {
        fun serialize(modelObject: T): JSONObject
        fun deserialize(jsonObject: JSONObject): T
    }

    companion object {
        private const val PAYMENT_METHODS = "paymentMethods"
        private const val TYPE = "type"
        private const val NAME = "name"
        private const val CONFIGURATION = "configuration"

        @JvmField
        val SERIALIZER: Serializer<PaymentMethodsApiResponse> = object : Serializer<PaymentMethodsApiResponse> {
            override fun serialize(modelObject: PaymentMethodsApiResponse): JSONObject {
                val methods = JSONArray()
                modelObject.paymentMethods?.forEach { method ->
                    methods.put(
                        JSONObject().apply {
                            putOpt(TYPE, method.type)
                            putOpt(NAME, method.name)
                            method.configuration?.let { putOpt(CONFIGURATION, JSONObject(it)) }
                        }
                    )
                }
                return JSONObject().put(PAYMENT_METHODS, methods)
            }

            override fun deserialize(jsonObject: JSONObject): PaymentMethodsApiResponse {
                val array = jsonObject.optJSONArray(PAYMENT_METHODS)
                    ?: return PaymentMethodsApiResponse(null)
                // This stub reads only type, name and configuration from each entry, and serialize
                // writes only those three. The Adyen class also carries fields such as brands and
                // issuers, and storedPaymentMethods in the response, so those are lost here. Each
                // configuration value is kept as a string, so a nested object becomes its JSON
                // text.
                val methods = (0 until array.length()).mapNotNull { index ->
                    array.optJSONObject(index)?.let { item ->
                        val configuration = item.optJSONObject(CONFIGURATION)?.let { config ->
                            config.keys().asSequence().associateWith { key -> config.optString(key) }
                        }
                        PaymentMethod(
                            type = item.optString(TYPE).takeIf { item.has(TYPE) },
                            name = item.optString(NAME).takeIf { item.has(NAME) },
                            configuration = configuration,
                        )
                    }
                }
                return PaymentMethodsApiResponse(methods)
            }
        }
    }
}
