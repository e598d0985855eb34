/*
 * Reports failures of ad reporting to Sentry metrics under one fixed module and case. It sends
 * either a message that embeds the URL, which shows as "null" when url is null, or a throwable.
 */
package com.ca.jalvabex.customer.app.p_main.dcmads

import ca.jalvabex.android.metrics.SentryMetricsV2

object DcmSentryReport {
    private const val MODULE_DMC_ADS = "module_dcm_ads"
    private const val CASE_DMC_ADS = "case_dcm_ads"
    fun reportFailed(url:String?) {
        SentryMetricsV2.captureMessage(MODULE_DMC_ADS, CASE_DMC_ADS, "mc广告上报失败：${url}")
    }

    fun captureThrowable(throwable: Throwable){
        SentryMetricsV2.captureThrowable(MODULE_DMC_ADS, CASE_DMC_ADS,throwable)
    }
}
