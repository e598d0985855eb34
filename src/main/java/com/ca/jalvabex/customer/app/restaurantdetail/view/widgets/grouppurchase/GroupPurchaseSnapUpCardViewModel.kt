package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

/**
 * Snap-up card of a group purchase row: the button text and the sold count; either hides when
 * empty.
 */
data class GroupPurchaseSnapUpCardViewModel(
    val snapUpText: String?,
    val soldCount: String?
)
