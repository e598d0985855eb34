package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

/**
 * The restaurant detail title bar's collect icon: whether it is shown, whether the restaurant is
 * collected, and whether collecting earns points (red packet badge).
 */
data class RestaurantTitleBarDataModel(
    val isSupportCollect: Boolean,
    val isCollected: Boolean,
    val isShowCollectRedPacket: Boolean
)
