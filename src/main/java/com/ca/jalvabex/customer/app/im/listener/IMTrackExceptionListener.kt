/*
 * Passes each IM exception report to SentryMetrics.catchEvent: module and key event as given, null
 * in the third slot, and the params unchanged.
 */
package com.ca.jalvabex.customer.app.im.listener

import ca.jalvabex.android.im.api.listener.ITrackExceptionListener
import ca.jalvabex.android.metrics.SentryMetrics

/**
 * IM内部异常，上报Sentry
 */
class IMTrackExceptionListener : ITrackExceptionListener {

    override fun trackException(module: String, keyEvent: String, params: Map<String, Any?>?) {
        SentryMetrics.catchEvent(module, keyEvent, null, params)
    }
}
