/*
 * Pairs a cart snapshot with the optional key that picks which goods row gets its recommendations.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import com.ca.jalvabex.model.good.MiniShopCartBean

internal data class ChRestaurantGoodsShopCartUpdate(
    val data: MiniShopCartBean,
    val generalKey: String?,
)
