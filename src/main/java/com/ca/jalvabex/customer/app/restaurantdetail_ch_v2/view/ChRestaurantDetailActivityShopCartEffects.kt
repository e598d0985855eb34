/*
 * Suspends while routing each shop cart effect to the activity's effect collector.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal suspend fun ChRestaurantDetailActivity.collectShopCartEffects() {
    shopCartViewModel.shopCartEffect.collect(
        collector = ChRestaurantDetailActivityShopCartEffectCollector(activity = this),
    )
}
