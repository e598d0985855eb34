/*
 * Pairs the perks JoinVipView lists with the action run when it is tapped.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.RestaurantJoinVipEntity

data class JoinVipViewModule(
    val vipList: List<RestaurantJoinVipEntity>,
    val clickJoinVipBtn: () -> Unit,
)
