package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * Data of the English add-to-cart control of a goods row: the goods (count, sold out, attributes)
 * and whether the restaurant takes orders now.
 */
data class AddCartEnViewModel(
    val goodsData: GoodsDetailsBean,
    val couldCommitOrder: Boolean
)
