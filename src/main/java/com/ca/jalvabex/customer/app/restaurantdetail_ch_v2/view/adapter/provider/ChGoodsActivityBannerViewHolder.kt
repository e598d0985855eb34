/*
 * Typed holder for the activity banner row, so the banner provider's attach and detach hooks can
 * recognise it by a safe cast.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import com.ca.jalvabex.customer.databinding.RestaurantGoodsListBannerProviderLayoutBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChGoodsActivityBannerViewHolder(binding: RestaurantGoodsListBannerProviderLayoutBinding) :
    FTQuickViewHolderCompat<RestaurantGoodsListBannerProviderLayoutBinding>(binding)
