package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPointsRedeemUIModuleBean

/**
 * A row of the points redeem list binds itself from its item and the item's adapter position.
 */
interface RestaurantPointsRedeemViewHolderImpl {
    fun onBindViewHolder(data: RestaurantPointsRedeemUIModuleBean, position: Int)
}
