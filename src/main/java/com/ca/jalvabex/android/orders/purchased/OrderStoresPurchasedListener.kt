package com.ca.jalvabex.android.orders.purchased

import com.ca.jalvabex.model.order.purchased.OrderStorePurchasedBean
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

/**
 * Taps on the stores-purchased list: a restaurant row, or one of the goods shown under it.
 */
interface OrderStoresPurchasedListener {
    fun onRestaurantItemClick(restaurantBean: OrderStorePurchasedBean)

    /**
     * A goods of [restaurantBean] was tapped.
     */
    fun onGoodItemClick(restaurantBean: OrderStorePurchasedBean, goodBean: GoodsListBean)

    /**
     * Raised by the adapter for a tap on a goods of the row's group: the same as [onGoodItemClick].
     */
    fun onGroupGoodsItemClick(restaurantBean: OrderStorePurchasedBean, goodBean: GoodsListBean) {
        onGoodItemClick(restaurantBean, goodBean)
    }

    /**
     * Forwarded by the adapter; the goods cells report only taps, so nothing raises it yet, and
     * the page reacts to none.
     */
    fun onStayFavoritedClick(restaurantBean: OrderStorePurchasedBean, goodBean: GoodsListBean) {
    }
}
