/*
 * Holds the two optional tag lists for the discount-coupon strip; that view treats a null list as
 * empty.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData

data class ChRestaurantDetailDiscountCouponModel(
    val couponTagsList: List<RestaurantCouponData>?,
    val discountTagsList: List<RestaurantDiscountTagsData>?,
)
