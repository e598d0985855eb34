package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

/**
 * 团购购买须知: validity, hours of use, refund rules and use rules; blank ones are not shown.
 */
data class GroupPurchaseProductNotesCardViewModel(
    val validContent: String?,
    val useTimes: String?,
    val refundRules: String?,
    val useRules: String?
)
