/*
 * Sends failed order-link parse responses to Sentry under a fixed module name and event key,
 * wrapped in a local exception type. A null response and a response missing needed values get
 * distinct messages.
 */
package com.ca.jalvabex.customer.app.p_main.main.view

import ca.jalvabex.android.metrics.SentryMetricsV2

import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel

object JalvabexOrderLinkParseMetrics {

    private const val MODULE_NAME: String = "module_app_links_jalvabex_order_parse"
    private const val EVENT_KEY: String = "case_app_links_jalvabex_order_parse"

    class MetricsException(message: String, cause: Throwable? = null) : Exception(message, cause)

    fun metricsResponse(data: JalvabexOrderAppLinkParseModel?) {
        if (data == null) {
            reportSentryMetrics(MetricsException("response is null"))
            return
        }
        /**
         * The response's toString goes into the message so the event shows which fields came back.
         */
        reportSentryMetrics(MetricsException("response miss pivotal value : ${data?.toString()}"))
    }

    private fun reportSentryMetrics(exception: MetricsException) {
        SentryMetricsV2.captureThrowable(
            MODULE_NAME,
            EVENT_KEY,
            exception
        )
    }
}
