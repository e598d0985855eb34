package com.ca.jalvabex.android.orders.list.view.widgets.card

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * Clicks on an unpaid order card: the card, its restaurant, or one of its buttons.
 */
interface OrderListCardUnpaidListener {
    fun goToOrderDetailActivity()

    fun goToRestaurantDetailActivity()

    fun onOrderButtonsClick(buttonBean: StatusOptButton)
}
