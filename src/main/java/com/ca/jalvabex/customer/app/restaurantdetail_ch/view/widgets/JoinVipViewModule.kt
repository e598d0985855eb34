/*
 * Holds the entries JoinVipView lists and the callback its join button invokes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantJoinVipEntity

data class JoinVipViewModule(
    val vipList :List<RestaurantJoinVipEntity>,
    val clickJoinVipBtn:()->Unit
)
