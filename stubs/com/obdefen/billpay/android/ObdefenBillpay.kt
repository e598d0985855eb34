// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.android.ObdefenBillpay, the SDK's entry point.
package com.obdefen.billpay.android

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.obdefen.billpay.BillpayLog
import com.obdefen.billpay.BillpayParams
import com.obdefen.billpay.CloseReason
import com.obdefen.billpay.ErrorDetail
import com.obdefen.billpay.SdkError
import com.obdefen.billpay.SessionToken
import com.obdefen.billpay.auth.BillpayAuthProvider
import com.obdefen.billpay.bridge.NavStateHolder
import com.obdefen.billpay.bridge.OriginAllowlistConfig
import java.lang.ref.WeakReference

/**
 * Obdefen's cashier service can't be had in this build: no session ever opens. start() answers
 * that the service is not available (or that the SDK was never configured), never a paid bill.
 */
object ObdefenBillpay {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var config: ObdefenBillpayConfig? = null

    /** The cashier activity on screen, if one was started by hand (start() never starts one). */
    private var activityRef: WeakReference<Activity>? = null

    /** What BillpayActivity needs to load a session's cashier page. */
    class PendingSession(
        val token: SessionToken,
        val url: String,
        val allowlist: OriginAllowlistConfig,
        val navState: NavStateHolder,
        val bridge: WebViewBridge,
        val onReady: () -> Unit,
    )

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

    /**
     * start() never opens a session, so there is never one waiting for the cashier activity:
     * an activity started anyway finishes at once.
     */
    fun consumePending(): PendingSession? = null

    fun registerActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun unregisterActivity(activity: Activity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }

    /** No session exists for [token], so no listener is told; the failure is only logged. */
    fun reportInitFailed(token: SessionToken) {
        BillpayLog.e("Billpay init failed for ${token.id}: no session")
    }

    /** No session exists for [token], so no listener is told; the close is only logged. */
    fun reportClosed(reason: CloseReason, source: String, token: SessionToken?) {
        BillpayLog.d("Billpay closed ($reason, $source) for ${token?.id}: no session")
    }

    /** No session is open; a cashier activity still on screen is finished. */
    fun close() {
        BillpayLog.d("close: no session")
        activityRef?.get()?.finish()
        activityRef = null
    }

    /** No session was opened, so no login state is kept to clear. */
    fun logout(context: Context) {
        BillpayLog.d("logout: no session")
    }

    fun isRunning(): Boolean = false
}
