package com.ca.jalvabex.android.orders.detail.views.cards

/**
 * A tap on the navigation entry of an order status card; [address] is where to navigate to.
 */
fun interface OnNavigationClickListener {
    fun onNavigationClick(address: String?)
}
