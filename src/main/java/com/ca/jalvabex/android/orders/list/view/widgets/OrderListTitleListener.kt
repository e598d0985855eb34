package com.ca.jalvabex.android.orders.list.view.widgets

/**
 * Clicks on the order list title bar: search and customer service.
 */
interface OrderListTitleListener {
    fun goToOrderSearchActivity()

    fun goToUDesk()
}
