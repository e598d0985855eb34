package com.ca.jalvabex.snpalii

import ca.jalvabex.android.metrics.SentryMetricsV2
import com.obdefen.billpay.CloseResult
import com.obdefen.billpay.SdkError

/**
 * Sentry records of the Obdefen Billpay flow: the steps (start, ready, closed) as breadcrumbs, the
 * failures (no usable mobile, missing credentials, failed credentials request, SDK error) as
 * events. Phone numbers are masked and credential values are never sent, only whether they were
 * present.
 */
object ObdefenPayMetrics {

    private const val MODULE_NAME = "module_obdefen_pay"
    private const val CATEGORY = "obdefen_pay"
    private const val EVENT_MOBILE = "case_obdefen_pay_mobile"
    private const val EVENT_CREDENTIALS = "case_obdefen_pay_credentials"
    private const val EVENT_REQUEST = "case_obdefen_pay_credentials_request"
    private const val EVENT_SDK_ERROR = "case_obdefen_pay_sdk_error"

    fun onStart(phone: String) {
        breadcrumb("start", phone)
    }

    fun onReady(phone: String) {
        breadcrumb("ready", phone)
    }

    fun onClosed(phone: String, result: CloseResult) {
        breadcrumb("closed", phone, mapOf("reason" to result.reason.toString(), "source" to result.source.orEmpty()))
    }

    fun onError(phone: String, code: SdkError) {
        SentryMetricsV2.captureMessage(MODULE_NAME, EVENT_SDK_ERROR, "sdk error ${code.code}, phone ${mask(phone)}")
    }

    /** The user has no full contact mobile, so the flow did not start. */
    fun flushMobileFailed(mobile: String?, countryCode: String?) {
        SentryMetricsV2.captureMessage(
            MODULE_NAME,
            EVENT_MOBILE,
            "full mobile missing, mobile ${mask(mobile)}, country code $countryCode"
        )
    }

    /** The server answered without usable credentials. */
    fun flushCredentialsFailed(token: String?, upToken: String?, t: Throwable) {
        SentryMetricsV2.captureThrowable(
            MODULE_NAME,
            EVENT_CREDENTIALS,
            IllegalStateException("${t.message}: otp present=${!token.isNullOrBlank()}, pt present=${!upToken.isNullOrBlank()}", t)
        )
    }

    /** The credentials request itself failed. */
    fun flushRequestFailed(t: Throwable) {
        SentryMetricsV2.captureThrowable(MODULE_NAME, EVENT_REQUEST, t)
    }

    private fun breadcrumb(step: String, phone: String, data: Map<String, String> = emptyMap()) {
        SentryMetricsV2.addBreadcrumb(
            message = "obdefen pay $step",
            category = CATEGORY,
            data = data + ("phone" to mask(phone))
        )
    }

    /** Keeps only the last four digits. */
    private fun mask(phone: String?): String {
        if (phone.isNullOrEmpty()) return ""
        return if (phone.length <= 4) "****" else "*".repeat(phone.length - 4) + phone.takeLast(4)
    }
}
