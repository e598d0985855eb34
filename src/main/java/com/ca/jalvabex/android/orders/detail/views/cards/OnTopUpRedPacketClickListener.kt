package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * Taps on the top-up red packet of the order status card: the packet itself, and its close icon.
 */
interface OnTopUpRedPacketClickListener {
    fun onTopUpRedPacketClick()

    fun onCloseTopRedPacketClick()
}
