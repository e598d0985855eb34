/*
 * Category list link values; superCouponId becomes the info model's couponId.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class SuperCouponCategoryRestaurantListModel(
    val link: String?,
    val superCouponId: String?,
    val superCouponCategory: String?
)
