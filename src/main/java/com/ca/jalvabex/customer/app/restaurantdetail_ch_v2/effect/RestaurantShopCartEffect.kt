package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.effect

/**
 * One-off shop cart events for the restaurant page. Sealed, so a when over them needs no else
 * branch.
 */
sealed interface RestaurantShopCartEffect {
    /**
     * 打开迷你购物车
     */
    data object OpenMiniShopCart : RestaurantShopCartEffect

    /**
     * 购物车返回的提示语
     */
    data class ShowAlertMessage(val message: String) : RestaurantShopCartEffect
}
