/*
 * Callbacks an unpaid order card raises when its header, countdown or status buttons are tapped.
 */
package com.ca.jalvabex.android.orders.list.view.widgets.card

import com.ca.jalvabex.model.order.common.StatusOptButton

interface OrderListCardUnpaiedListener {
    fun goToOrderDetailActivity()
    fun goToRestaurantDetailActivity()
    fun onOrderButtonsClick(buttonBean: StatusOptButton)
}
