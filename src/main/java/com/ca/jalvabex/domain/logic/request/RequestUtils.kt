package com.ca.jalvabex.domain.logic.request

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.utils.sign.SignUtils
import com.ca.jalvabex.customer.utils.sign.SignWithSoHelper
import java.util.UUID
import com.ca.jalvabex.customer.utils.RequestUtils as AppRequestUtils

/**
 * The request parameters and headers the interceptors of this package add to every call. The
 * common parameters and headers are built by the app's RequestUtils (com.ca.jalvabex.customer.utils);
 * this object hands them to the network layer and adds the timestamp headers alone.
 */
object RequestUtils {

    @JvmStatic
    fun assembleImageUrl(imageId: String?): String? {
        return Utils.assembleImageUrl(imageId)
    }

    @JvmStatic
    fun getCommonParamsJsonString(): String {
        return AppRequestUtils.getCommonParamsJsonString()
    }

    @JvmStatic
    fun assembleRequestHeaders(): Map<String, String?> {
        return AppRequestUtils.assembleRequestHeaders()
    }

    /**
     * Just the signed timestamp headers ("timestamp", "nonce", "sign"), built from the current
     * server time difference with a fresh nonce; used to re-sign a request after the clock was
     * calibrated.
     */
    @JvmStatic
    fun assembleTimestampHeaders(): Map<String, String> {
        val timestamp = ApplicationMemory.getInstance().getTimeDifference() ?: ""
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val signText = "timestamp=$timestamp&nonce=$nonce"
        return mapOf(
            "timestamp" to timestamp,
            "nonce" to nonce,
            "sign" to SignUtils.getMACShaSign(SignWithSoHelper.getHmacsha256K(), signText)
        )
    }

    @JvmStatic
    fun getKpvK(): String? {
        return AppRequestUtils.getKpvK()
    }

    @JvmStatic
    fun getKpvV(): String? {
        return AppRequestUtils.getKpvV()
    }
}
