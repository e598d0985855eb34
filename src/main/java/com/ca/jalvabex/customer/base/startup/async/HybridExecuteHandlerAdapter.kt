package com.ca.jalvabex.customer.base.startup.async

import ca.jalvabex.android.hybrid.core.exception.HybridException
import ca.jalvabex.android.hybrid.core.report.HybridExecuteHandlerImpl
import ca.jalvabex.android.metrics.SentryMetrics

/**
 * Sends the hybrid frame's exceptions and steps to Sentry: exceptions as events of the HybridWeb
 * module, steps as breadcrumbs that go along with the next event.
 */
class HybridExecuteHandlerAdapter : HybridExecuteHandlerImpl {

    override fun onCatchException(e: HybridException?) {
        SentryMetrics.catchException(MODULE, "hybrid_execute_exception", e, e?.message)
    }

    override fun onSentryBreadcrumbs(message: String, category: String, type: String?) {
        SentryMetrics.addStepMetricsInfo(message, category, type?.let { mapOf("type" to it) })
    }

    private companion object {
        const val MODULE = "HybridWeb"
    }
}
