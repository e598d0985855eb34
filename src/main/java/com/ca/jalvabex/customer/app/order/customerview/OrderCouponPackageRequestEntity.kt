package com.ca.jalvabex.customer.app.order.customerview

/**
 * The coupon-package choice of one shipping type as it goes into the order request: the
 * package id is sent only while [isSelected].
 */
data class OrderCouponPackageRequestEntity(
    val isSelected: Boolean,
    val packageId: String?
)
