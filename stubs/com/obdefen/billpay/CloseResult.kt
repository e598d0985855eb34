// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.CloseResult, what the listener is told when the cashier closes.
package com.obdefen.billpay

data class CloseResult(
    val reason: CloseReason,
    val source: String? = null,
)
