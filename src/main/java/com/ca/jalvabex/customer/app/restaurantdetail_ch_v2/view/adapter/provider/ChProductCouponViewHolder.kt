/*
 * Gives ChProductCouponProvider a named holder type wrapping the product coupon layout binding.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import com.ca.jalvabex.customer.databinding.RestaurantChProductCouponLayoutBinding
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat

class ChProductCouponViewHolder(binding: RestaurantChProductCouponLayoutBinding) :
    FTQuickViewHolderCompat<RestaurantChProductCouponLayoutBinding>(binding)
