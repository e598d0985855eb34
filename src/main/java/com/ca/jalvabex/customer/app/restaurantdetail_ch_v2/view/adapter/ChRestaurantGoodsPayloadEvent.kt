/*
 * Lists the kinds of partial change a goods row can receive. Only a count change carries a value,
 * and the others are singleton markers, so a `when` over this sealed type can be exhaustive.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter

sealed interface ChRestaurantGoodsPayloadEvent {
    data class CountChanged(val count: Int) : ChRestaurantGoodsPayloadEvent
    data object RecommendGoodsChanged : ChRestaurantGoodsPayloadEvent
    data object EstimatedPriceVisibilityChanged : ChRestaurantGoodsPayloadEvent
    data object ProductCouponEnabledChanged : ChRestaurantGoodsPayloadEvent
    data object TopLeftTagChanged : ChRestaurantGoodsPayloadEvent
}
