package com.ca.jalvabex.customer.app.p_restaurant.alliance.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which super coupon a restaurant list is filtered by, passed as an intent extra to the super
 * coupon restaurant lists: the landing page's tab type ([superCouponType]), or a single coupon
 * ([couponId]) with its [superCouponCategory] (picks the category title icon). The type and id go
 * into the list request's SuperCouponCond.
 */
@Parcelize
data class SuperCouponRestaurantListInfoModel(
    val superCouponType: String? = null,
    val couponId: String? = null,
    val superCouponCategory: String? = null,
) : Parcelable
