package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import android.content.Context
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.view.RestaurantsListActivity

/**
 * Opens the restaurant list page for links and routes.
 */
class RestaurantListRoute private constructor() {

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantListRoute() }

        @JvmStatic
        fun getInstance(): RestaurantListRoute = instance
    }

    /**
     * @param shippingType shipping type of the list
     * @param link the list's request link
     * @param source where the list was opened from
     * @param showGoods whether the rows show their goods
     */
    fun startRestaurantsListActivity(
        context: Context,
        shippingType: String?,
        link: String?,
        source: String?,
        showGoods: Boolean?
    ) {
        RestaurantsListActivity.startRestaurantsListActivity(context, shippingType, link, source, showGoods)
    }
}
