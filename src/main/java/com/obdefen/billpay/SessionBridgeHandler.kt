/*
 * Adapts bridge calls to callbacks the host app injects: payment, receipt sharing and closing go
 * straight to those callbacks, and navigation updates go to an optional holder. The only mutable
 * state is the token, which getAuthToken returns and refreshAndGetToken replaces.
 */
package com.obdefen.billpay

import com.obdefen.billpay.bridge.BridgeError
import com.obdefen.billpay.bridge.BridgeHandler
import com.obdefen.billpay.bridge.NavState
import com.obdefen.billpay.bridge.NavStateHolder

class SessionBridgeHandler(
    private var token: String,
    private val context: BridgeContext,
    private val onRequestPayment: suspend (RequestPaymentParams) -> RequestPaymentResult,
    private val onShareReceipt: suspend (ShareReceiptParams) -> Boolean,
    private val onClose: (CloseReason) -> Unit,
    private val refreshToken: suspend () -> String? = { null },
    private val navStateHolder: NavStateHolder? = null,
) : BridgeHandler {
    // Does nothing when no holder was supplied.
    override fun onNavState(state: NavState) {
        navStateHolder?.update(state)
    }

    override suspend fun getAuthToken(): Result<String> = Result.success(token)

    // A non-null refresh result replaces the stored token, so later getAuthToken calls return it.
    // A null result, which the default refreshToken always gives, keeps the old token and fails
    // with AUTH_EXPIRED.
    suspend fun refreshAndGetToken(): Result<String> {
        val fresh = refreshToken.invoke()
        return if (fresh != null) {
            token = fresh
            Result.success(fresh)
        } else {
            Result.failure(BridgeError(SdkError.AUTH_EXPIRED.code))
        }
    }

    override suspend fun getContext(): Result<BridgeContext> = Result.success(context)

    // Always succeeds, so a failed payment shows up only in the status inside the returned result.
    override suspend fun requestPayment(params: RequestPaymentParams): Result<RequestPaymentResult> =
        Result.success(onRequestPayment(params))

    override suspend fun shareReceipt(params: ShareReceiptParams): Result<Unit> =
        if (onShareReceipt(params)) {
            Result.success(Unit)
        } else {
            Result.failure(BridgeError("SHARE_FAILED"))
        }

    override fun close(reason: CloseReason) = onClose(reason)
}
