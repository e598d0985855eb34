package com.ca.jalvabex.android.orders.detail.views.widgets

/**
 * Data of OrderDetailTotalAmountView: the order total and the amount saved (both as the server
 * formats them). The third value is passed by OrderDetailItemizedExpensesView (false) but read by
 * no view in the tree, so its meaning is not known; it is only kept.
 */
data class OrderDetailTotalAmountViewModel(
    val totalPrice: String?,
    val discountsPrice: String?,
    val flag: Boolean = false
)
