/*
 * Gives the UI the session's dock store. dockDataState follows the current shipping type, and
 * getCacheData reads any shipping type's stored value directly.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.dockLogic

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSharedViewModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

class RestaurantDockViewModel(sessionStore: RestaurantSessionStore) :
    RestaurantSharedViewModel(sessionStore) {
    private val dockStore = sessionStore.dockStore

    val dockDataState = dockStore.dockDataState

    /**
     * For a shipping type not seen before, this registers an empty flow in the store and returns
     * null.
     */
    fun getCacheData(newShippingType: Int) : ChRestaurantDetailDiscountBean? {
        return dockStore.get(newShippingType)
    }
}
