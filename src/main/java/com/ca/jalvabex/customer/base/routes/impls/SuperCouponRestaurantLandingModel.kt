package com.ca.jalvabex.customer.base.routes.impls

data class SuperCouponRestaurantLandingModel(
    val shippingType: String,
    val link: String?,
    val source: String?
)
