package com.ca.jalvabex.customer.app.payresult_v2.model

/**
 * Asks the home page to refresh its order-task card: the task order, and the task order whose
 * reward can now be received. Either may be null.
 */
data class RefreshOrderTaskBean(
    val taskOrderId: String?,
    val canReceiveTaskOrderId: String?
)
