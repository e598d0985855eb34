package com.ca.jalvabex.customer.app.order.customerview

import com.ca.jalvabex.customer.app.order.model.OrderSummaryEntity

/**
 * The bottom pay bar of the confirm-order page: the order's price summary, its shipping type and
 * whether the page was opened from a new-user promotion (both only for the confirm click event).
 */
data class ConfirmOrderBottomPayViewData(
    val summary: OrderSummaryEntity?,
    val shippingType: Int,
    val isFromNewUserPromos: Boolean
)
