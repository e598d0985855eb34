/*
 * Picks one of two favourite-list screens from a process-wide flag and starts it. A single lazily
 * created instance is shared through getInstance.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite

import android.content.Context
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.view.MiniRestaurantFavouriteListActivity
import com.ca.jalvabex.customer.app.p_restaurant.favorite.en.view.RestaurantFavouriteListActivity

/**
 * Opens the user's favourite restaurants: the Chinese list when the app runs the Chinese home,
 * otherwise the English one.
 */
class RestaurantFavoriteRoute private constructor() {

    companion object {
        /**
         * The JvmName keeps this property's generated getter from clashing with getInstance on the
         * JVM.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RestaurantFavoriteRoute() }

        @JvmStatic
        fun getInstance(): RestaurantFavoriteRoute = instance
    }

    fun startRestaurantFavoriteActivity(context: Context) {
        // The flag is read on every call, so a change applies to the next start without recreating
        // the route.
        if (ApplicationMemory.getInstance().isJumpCnHome) {
            MiniRestaurantFavouriteListActivity.startMiniRestaurantFavoriteActivity(context)
        } else {
            RestaurantFavouriteListActivity.startRestaurantFavoriteActivity(context)
        }
    }
}
