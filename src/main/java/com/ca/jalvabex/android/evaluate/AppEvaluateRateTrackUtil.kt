package com.ca.jalvabex.android.evaluate

import ca.jalvabex.android.metrics.SentryMetrics

import com.ca.jalvabex.customer.app.p_rate.AppRateTrackUtil

/**
 * Tracking of the app rating flow: the rating events go through the p_rate module's events, and
 * a failed "rate and get mili" request is reported to Sentry.
 */
object AppEvaluateRateTrackUtil {

    private const val SENTRY_MODULE = "APP_RATE_GET_MILI"
    private const val SENTRY_EVENT_KEY = "app_rate_get_mili_error"

    /**
     * scene: where the rating was asked ("0" home, "1" after an order review); type: the choice,
     * sent only when given.
     */
    fun appRateTrack(eventKey: String, scene: String, type: String? = null) {
        AppRateTrackUtil.appRateTrack(eventKey, scene, type)
    }

    fun reportEvaluateGetMiliError(message: String?) {
        SentryMetrics.catchEvent(SENTRY_MODULE, SENTRY_EVENT_KEY, message)
    }
}
