package com.ca.jalvabex.customer.app.p_restaurant.listpage.common

import android.content.Context
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.listpage.ch.view.ChRestaurantsListActivity
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.view.EnRestaurantsListActivity

/**
 * Opens the restaurant list page for links and routes: the Chinese or the English list, as the home
 * page is chosen (HomeRoute).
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
        if (ApplicationMemory.getInstance().isJumpCnHome()) {
            ChRestaurantsListActivity.startChRestaurantsListActivity(context, shippingType, link, source, showGoods)
        } else {
            EnRestaurantsListActivity.startEnRestaurantsListActivity(context, shippingType, link, source, showGoods)
        }
    }
}
