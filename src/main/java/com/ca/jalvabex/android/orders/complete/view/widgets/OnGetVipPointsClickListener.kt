package com.ca.jalvabex.android.orders.complete.view.widgets

/**
 * Tap on "get" next to the member's extra platform points on the pay-success page; the page then
 * asks the server to grant them.
 */
fun interface OnGetVipPointsClickListener {
    fun doGet()
}
