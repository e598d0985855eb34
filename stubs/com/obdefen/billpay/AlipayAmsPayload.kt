// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.AlipayAmsPayload, the redirect URLs of an Alipay AMS (Antom) payment.
package com.obdefen.billpay

import org.json.JSONException
import org.json.JSONObject

/**
 * The redirect part of an Antom pay response: [applinkUrl] and [schemeUrl] open the wallet app,
 * [normalUrl] is its web page.
 */
data class AlipayAmsPayload(
    val normalUrl: String?,
    val schemeUrl: String?,
    val applinkUrl: String?,
) {
    /** The wallet app's link first (app link, then scheme), else the web page. */
    fun preferredUrl(): String? = applinkUrl ?: schemeUrl ?: normalUrl

    fun webFallbackUrl(): String? = normalUrl

    companion object {
        /** Null when [sdkParams] is blank, not a JSON object, or names no URL at all. */
        fun parse(sdkParams: String?): AlipayAmsPayload? {
            if (sdkParams.isNullOrBlank()) return null
            val json = try {
                JSONObject(sdkParams)
            } catch (e: JSONException) {
                BillpayLog.e("AMS sdkParams is not JSON", e)
                return null
            }
            val payload = AlipayAmsPayload(
                normalUrl = json.optUrl("normalUrl"),
                schemeUrl = json.optUrl("schemeUrl"),
                applinkUrl = json.optUrl("applinkUrl"),
            )
            return if (payload.preferredUrl() == null) null else payload
        }

        private fun JSONObject.optUrl(name: String): String? =
            optString(name, "").takeIf { it.isNotBlank() }
    }
}
