/*
 * Reads the shipping type from the store held by the RestaurantSessionStore passed in, so it
 * reflects selections made through that same store and keeps no state of its own.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSessionStore
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.RestaurantSharedViewModel
import kotlinx.coroutines.flow.StateFlow

class RestaurantShippingTypeViewModel(
    sessionStore: RestaurantSessionStore,
) : RestaurantSharedViewModel(sessionStore) {
    private val shippingTypeStore: RestaurantShippingTypeStore = sessionStore.shippingTypeStore

    /**
     * Still nullable, unlike currentShippingType, so observers can tell that nothing is selected.
     */
    val shippingTypeState: StateFlow<Int?> = shippingTypeStore.shippingTypeState

    /**
     * Never null: an unset selection reads as 1 through the store's fallback, so the exclusion
     * below also returns 1 in that case.
     */
    val currentShippingType: Int
        get() = shippingTypeStore.selectedShippingType

    // Group purchase (99) is mapped back to shipping type 1
    val selectedShippingTypeExcludeGroupPurchase: Int
        get() = if (currentShippingType == 99) {
            1
        } else currentShippingType
}
