package com.ca.jalvabex.android.orders.list.view.widgets

import com.ca.jalvabex.model.order.list.OrderListStorePurchasedModel

/**
 * Clicks on the "stores purchased" row: the whole list or one restaurant.
 */
interface OrderListStoresPurchasedListener {
    fun goToStoresPurchasedActivity()

    fun goToRestaurantDetailActivity(data: OrderListStorePurchasedModel)
}
