package com.ca.jalvabex.customer.app.p_order.common.ktx

/**
 * Asks the order list to reload after an order button's action changed the order.
 */
interface OrderButtonsClickCallBack {
    fun onRefresh()
}
