// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.BridgeRouter, which turns the page's bridge messages into handler calls.
package com.obdefen.billpay.bridge

import com.obdefen.billpay.BillpayLog

/**
 * The message format is the cashier page's own, and the stand-in never opens that page (no
 * session ever starts), so no message is routed: each one is logged and dropped, and [handler]
 * is never called from here.
 */
class BridgeRouter(private val handler: BridgeHandler) {

    suspend fun dispatch(data: String) {
        BillpayLog.e("Bridge message dropped: no Billpay session (${data.length} chars)")
    }
}
