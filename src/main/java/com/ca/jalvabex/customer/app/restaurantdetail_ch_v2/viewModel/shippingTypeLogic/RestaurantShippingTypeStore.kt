/*
 * Holds the restaurant page's chosen shipping type as a nullable Int in a StateFlow, so collectors
 * see each selection. Null means nothing is chosen yet: currentShippingType passes that null
 * through, while selectedShippingType never returns null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shippingTypeLogic

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RestaurantShippingTypeStore(initialShippingType: Int? = null) {
    private val _shippingTypeState = MutableStateFlow(initialShippingType)
    val shippingTypeState: StateFlow<Int?> = _shippingTypeState.asStateFlow()

    val currentShippingType: Int?
        get() = _shippingTypeState.value

    fun selectShippingType(shippingType: Int) {
        _shippingTypeState.value = shippingType
    }

    // Falls back to shipping type 1 when nothing has been selected yet
    val selectedShippingType: Int
        get() = currentShippingType ?: 1

    /**
     * This compares the raw value, so a null selection matches no shipping type, not even 1.
     */
    fun matchesShippingType(shippingType: Int): Boolean {
        return currentShippingType == shippingType
    }
}
