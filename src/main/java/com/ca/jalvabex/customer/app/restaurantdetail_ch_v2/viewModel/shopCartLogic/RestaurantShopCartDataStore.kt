/*
 * Keeps the mini shop cart state for a restaurant session in one StateFlow. Each update replaces
 * the cart and its key together through update and recomputes a one-way hide flag.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic

import com.ca.jalvabex.model.good.MiniShopCartBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RestaurantShopCartDataStore {
    private val _shopCartDataState = MutableStateFlow(RestaurantShopCartState())

    val shopCartDataFlow: StateFlow<RestaurantShopCartState> = _shopCartDataState.asStateFlow()

    fun updateShopCartData(
        shopCartData: MiniShopCartBean?,
        generalKey: String? = null,
    ) {
        // The hide flag starts true and stays true only while updates bring null or a cart whose
        // hasGoods() is false. The first cart with goods turns it false, and since false &&
        // anything is false, it never turns true again. Omitting generalKey resets the key to
        // null.
        _shopCartDataState.update { state ->
            state.copy(
                shopCartData = shopCartData,
                generalKey = generalKey,
                shouldHideMiniShopCartInfoOnce = state.shouldHideMiniShopCartInfoOnce &&
                        (shopCartData == null || !shopCartData.hasGoods()),
            )
        }
    }

    val shopCartData: MiniShopCartBean?
        get() = _shopCartDataState.value.shopCartData
}
