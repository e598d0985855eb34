package com.ca.jalvabex.android.orders.list.view.widgets

/**
 * The order list tab indicator moved to another tab.
 */
interface OrderListMagicIndicatorListener {
    fun onChangeToSelectedPosition(index: Int)
}
