package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * A part of the order receipt card that follows the receipt's expanded / collapsed state.
 */
interface ProductReceiptCardExpandStatus {

    fun onExpand()

    fun onCollapse()
}
