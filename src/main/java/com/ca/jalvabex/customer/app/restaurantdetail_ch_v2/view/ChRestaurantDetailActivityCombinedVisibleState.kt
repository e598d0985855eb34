/*
 * Merges cart state and skeleton phase to render the mini shop cart.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import kotlinx.coroutines.flow.combine

internal suspend fun ChRestaurantDetailActivity.collectCombinedVisibleState() {
    // Nothing is emitted until both flows have produced a value.
    combine(
        flow = shopCartViewModel.shopCartState,
        flow2 = pageViewModel.initialSkeletonPhase,
        transform = ::visibleStateCombiner,
    ).collect(
        collector = MiniShopCartRenderCollector(this),
    )
}
