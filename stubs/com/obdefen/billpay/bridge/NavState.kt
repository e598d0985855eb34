// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.NavState, the cashier page's navigation state.
package com.obdefen.billpay.bridge

/** [canGoBack]: the page has a screen to go back to; [busy]: a payment is in progress. */
data class NavState(
    val canGoBack: Boolean = false,
    val busy: Boolean = false,
)
