package com.ca.jalvabex.customer.app.restaurantdetail.view.card

/**
 * Original pixel size of a goods detail image, as declared in its URL.
 */
internal data class GoodsDetailImageSize(
    val width: Int,
    val height: Int
)
