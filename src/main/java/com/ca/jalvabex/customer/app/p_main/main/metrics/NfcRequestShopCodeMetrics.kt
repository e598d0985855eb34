package com.ca.jalvabex.customer.app.p_main.main.metrics

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.model.nfc.NfcShopCodeInfoModel

/**
 * Reports to Sentry the NFC shop-code flow's unusable responses: a shop-code answer missing a
 * needed field, or a config answer that cannot be used. The message carries the response's string
 * form so the missing fields can be seen.
 */
object NfcRequestShopCodeMetrics {

    private const val MODULE_NAME: String = "module_nfc_request_shop_code"
    private const val EVENT_KEY: String = "case_nfc_request_shop_code"

    fun metricsShopCodeResponse(data: NfcShopCodeInfoModel?) {
        val message = if (data == null) "response is null" else "response miss pivotal value : $data"
        report(NfcShopCodeResponseDataException(message))
    }

    fun metricsSearchConfigResponse(data: SearchConfigBeanV2?) {
        val message = if (data == null) "search config is null" else "search config unusable : $data"
        report(SearchConfigResponseDataException(message))
    }

    private fun report(exception: NfcShopCodeMetricsException) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_KEY, exception)
    }
}
