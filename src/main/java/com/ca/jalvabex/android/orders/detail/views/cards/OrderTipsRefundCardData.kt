package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * The tip refund card of the order detail: its title and the refund text.
 */
data class OrderTipsRefundCardData(
    val title: String?,
    val tips: String?
)
