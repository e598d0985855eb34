/*
 * An immutable snapshot of the cart, its key and the hide flag, replaced whole via copy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic

import com.ca.jalvabex.model.good.MiniShopCartBean

data class RestaurantShopCartState(
    val shopCartData: MiniShopCartBean? = null,
    val generalKey: String? = null,
    val shouldHideMiniShopCartInfoOnce: Boolean = true,
)
