/*
 * Relays every refresh effect except None from the page view model to the activity.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

internal suspend fun ChRestaurantDetailActivity.observeRefreshEffect() {
  RefreshEffectFilterFlow(pageViewModel.refreshEffect)
    .collect(RefreshEffectCollector(this))
}
