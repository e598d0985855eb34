package com.ca.jalvabex.android.orders.list.view.widgets.card

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * Taps on an order card with the delivery map: its restaurant, its status, or a status button.
 */
interface OrderListCardMapListener {

    fun goToRestaurantDetailActivity()

    fun goToOrderDetailActivity()

    fun onOrderButtonsClick(buttonBean: StatusOptButton)
}
