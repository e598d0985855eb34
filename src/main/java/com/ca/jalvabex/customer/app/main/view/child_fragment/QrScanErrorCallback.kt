/*
 * Turns each exception handed to onErrorReport into one Sentry event under fixed module and event
 * keys.
 */
package com.ca.jalvabex.customer.app.main.view.child_fragment

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.qrcode.QrCodeCallBack

// Reports QR scanner initialization errors to Sentry.
class QrScanErrorCallback : QrCodeCallBack {
    override fun onErrorReport(e: Exception) {
        SentryMetricsV2.captureEvent {
            module("qr_code")
            eventKey("qr_code_init")
            message {
                // A null exception message is sent as an empty string.
                message(e.message.orEmpty())
            }
            throwable(e)
        }
    }
}
