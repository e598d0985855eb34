// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.BridgeHandler, the app side of the cashier page's bridge calls.
package com.obdefen.billpay.bridge

import com.obdefen.billpay.BridgeContext
import com.obdefen.billpay.CloseReason
import com.obdefen.billpay.RequestPaymentParams
import com.obdefen.billpay.RequestPaymentResult
import com.obdefen.billpay.ShareReceiptParams

interface BridgeHandler {
    fun onNavState(state: NavState)

    suspend fun getAuthToken(): Result<String>

    suspend fun getContext(): Result<BridgeContext>

    suspend fun requestPayment(params: RequestPaymentParams): Result<RequestPaymentResult>

    suspend fun shareReceipt(params: ShareReceiptParams): Result<Unit>

    fun close(reason: CloseReason)
}
