// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.android.ObdefenBillpay, the SDK's entry point.
package com.obdefen.billpay.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.BillpayParams
import com.obdefen.billpay.ErrorDetail
import com.obdefen.billpay.SdkError
import com.obdefen.billpay.auth.BillpayAuthProvider

/**
 * Obdefen's cashier service can't be had in this build: no session ever opens. start() answers
 * that the service is not available (or that the SDK was never configured), never a paid bill.
 */
object ObdefenBillpay {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var config: ObdefenBillpayConfig? = null

    fun configure(config: ObdefenBillpayConfig) {
        this.config = config
        BillpayLog.level = config.logLevel
    }

    fun start(
        context: Context,
        params: BillpayParams,
        authProvider: BillpayAuthProvider,
        listener: BillpayListener,
    ) {
        val error = if (config == null) SdkError.NOT_CONFIGURED else SdkError.SERVICE_UNAVAILABLE
        BillpayLog.e("Billpay session not started: ${error.code}")
        mainHandler.post {
            listener.onError(error, ErrorDetail("Obdefen Billpay is not available"))
        }
    }

    /** No session is open, so there is nothing to close. */
    fun close() {
        BillpayLog.d("close: no session")
    }

    /** No session was opened, so no login state is kept to clear. */
    fun logout(context: Context) {
        BillpayLog.d("logout: no session")
    }

    fun isRunning(): Boolean = false
}
