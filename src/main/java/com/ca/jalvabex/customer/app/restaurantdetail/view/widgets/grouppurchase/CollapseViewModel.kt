package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Expand/collapse row under a list of coupons or products: whether the rows are collapsed now,
 * how many rows the collapsed state hides, and whether it belongs to the bill coupons.
 */
data class CollapseViewModel(
    var collapsing: Boolean,
    val collapseCount: Int,
    val isBillCouponType: Boolean = false
)
