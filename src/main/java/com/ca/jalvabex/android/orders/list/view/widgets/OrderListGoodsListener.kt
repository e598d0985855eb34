package com.ca.jalvabex.android.orders.list.view.widgets

/**
 * Tap and long press on the goods row of an order card.
 */
interface OrderListGoodsListener {

    fun onItemClick()

    fun onLongClick()
}
