package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

/**
 * 团购加购栏: the price with its discount texts, and the price token the order is placed with.
 */
data class GroupPurchaseProductAddCartCardViewModel(
    val price: String?,
    val discount: String?,
    val saveText: String?,
    val originalPrice: String?,
    val token: String?
)
