package com.ca.jalvabex.android.orders.list.view.adapter

/**
 * Tap and long press on a goods of the ordered-goods row.
 */
interface OrderListHistoryGoodsListener {

    fun onItemClick()

    fun onLongClick()
}
