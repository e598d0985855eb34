package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * The "top up a red packet for the deliverer" card: its title and button label.
 */
data class OrderTopUpRedPacketBean(
    val title: String?,
    val button: String?
)
