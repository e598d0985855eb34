package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.shopCartLogic.RestaurantShopCartState

// Only signals that one of the combined inputs changed; the values themselves are ignored.
internal suspend fun visibleStateCombiner(
    restaurantShopCartState: RestaurantShopCartState,
    visible: Boolean,
) {
}
