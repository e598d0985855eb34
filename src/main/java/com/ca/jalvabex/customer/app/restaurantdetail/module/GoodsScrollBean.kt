package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * Request to scroll the goods list of a shipping type to a category, below the category bar of
 * the given height.
 */
data class GoodsScrollBean(
    val shippingType: Int,
    val categoryId: String?,
    val cardViewHeight: Int
)
