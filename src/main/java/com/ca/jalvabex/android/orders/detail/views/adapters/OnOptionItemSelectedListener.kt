package com.ca.jalvabex.android.orders.detail.views.adapters

import com.ca.jalvabex.model.order.detail.TopUpRedPacketData

/**
 * Told when the user taps the custom-amount option of the top-up red packet; the listener
 * collects an amount and hands it back through setCustomOptionItemSelected.
 */
fun interface OnOptionItemSelectedListener {
    fun onSelectedCustomPrice(optionItem: TopUpRedPacketData)
}
