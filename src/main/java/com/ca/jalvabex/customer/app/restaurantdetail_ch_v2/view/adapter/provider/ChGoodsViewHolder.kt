/*
 * Typed holder for a goods row, carrying the item binding that ChGoodsProvider fills and updates.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import com.ca.jalvabex.customer.databinding.RestaurantChGoodItemLayoutBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChGoodsViewHolder(binding: RestaurantChGoodItemLayoutBinding) :
    FTQuickViewHolderCompat<RestaurantChGoodItemLayoutBinding>(binding) {
}
