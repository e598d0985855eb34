/*
 * One page of album photos, wrapped in an item page result whose fields may both be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 商家相册一页
 */
data class RestaurantPhotoListModel(
    val itemPageResult: ItemPageResult? = null
) {
    data class ItemPageResult(
        val rows: List<RestaurantPhotoInfoBean?>? = null,
        val hasNext: Boolean? = null
    )
}
