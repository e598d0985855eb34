package com.ca.jalvabex.android.orders.list.view.widgets.card

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * Taps on a single-restaurant order card: a link (local-life restaurant, dine-in guide), the
 * restaurant, the order, or a status button of a take-out or a local-life order.
 */
interface OrderListCardSingleRestaurantListener {

    fun skipToLink(link: String?)

    fun goToRestaurantDetailActivity()

    fun goToOrderDetailActivity()

    fun onOrderTakeOutButtonsClick(buttonBean: StatusOptButton)

    fun onOrderLocalLifeButtonsClick(buttonBean: StatusOptButton)
}
