/*
 * Bundles the restaurant, trace ids, shipping choice, cart id and cart contents with screen state
 * such as the selected tab and skeleton phase into one immutable value, where snapshots with equal
 * fields compare equal and pursuitSessionId alone defaults to null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view

import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTab

internal data class RestaurantMiniShopCartModel(
    val restaurant: ChRestaurantDetailBean?,
    val rTraceId: String?,
    val gTraceId: String?,
    val shippingType: Int,
    val shippingSn: String?,
    val cartId: String?,
    val shopCart: MiniShopCartBean?,
    val restaurantState: Int,
    val shouldHideInfoOnce: Boolean,
    val selectedTab: RestaurantDetailTab,
    val isInitialSkeletonPhase: Boolean,
    val pursuitSessionId: String? = null
)
