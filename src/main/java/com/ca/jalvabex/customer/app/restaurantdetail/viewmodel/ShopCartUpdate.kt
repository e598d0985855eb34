package com.ca.jalvabex.customer.app.restaurantdetail.viewmodel

import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper

/**
 * One cart change as RestaurantGoodsActivityDetailShopCartViewModel relays it: the new cart and
 * the id of the restaurant the change was made for, so a page can skip other restaurants' changes.
 */
data class ShopCartUpdate(
    val data: MiniShopCartBeanWrapper?,
    val restaurantId: String?
)
