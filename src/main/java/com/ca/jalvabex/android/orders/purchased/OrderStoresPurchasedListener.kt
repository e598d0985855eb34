package com.ca.jalvabex.android.orders.purchased

import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedBean

/**
 * A tap on a restaurant of the stores-purchased list.
 */
interface OrderStoresPurchasedListener {
    fun onRestaurantItemClick(restaurantBean: OrderStorePurchasedBean)
}
