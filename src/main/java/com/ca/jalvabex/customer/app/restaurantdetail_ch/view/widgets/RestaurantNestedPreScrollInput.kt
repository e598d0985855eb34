/*
 * Snapshot of one nested scroll step and the parent's state. calculateParentPreScrollY and
 * calculateParentPostScrollY read it to decide how much the parent consumes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

internal data class RestaurantNestedPreScrollInput(
    val dy: Int,
    val parentScrollY: Int,
    val headerHeight: Int,
    val parentMaxScrollY: Int,
    val isSupportedTarget: Boolean,
    val isGoodsTarget: Boolean,
    val targetCanScrollForward: Boolean,
    val shouldDeferToAppBar: Boolean,
)
