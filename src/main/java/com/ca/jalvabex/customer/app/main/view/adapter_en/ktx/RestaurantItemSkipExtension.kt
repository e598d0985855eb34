package com.ca.jalvabex.customer.app.main.view.adapter_en.ktx

import android.content.Context
import com.ca.jalvabex.customer.app.p_restaurant.common.model.skipToRestaurantActivity
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean

/**
 * Opens this list item's restaurant: the market home for a supermarket, its own app link when it
 * has one, else the restaurant detail page (for its shipping type, rTraceId and table sn).
 */
fun RestaurantListItemBean.skipToRestaurantActivity(context: Context) {
    context.skipToRestaurantActivity(
        isSuperMarket,
        restaurantId,
        null,
        shippingType,
        rTraceId,
        null,
        appLink,
        restaurantSn
    )
}
