package com.ca.jalvabex.android.orders.create.view.widgets.group_purchase

/**
 * 团购商品信息: name, merchant, first picture and the items the deal contains.
 */
data class GroupPurchaseProductInfoCardViewModel(
    val productName: String?,
    val merchantName: String?,
    val image: String?,
    val productItems: List<String>?
)
