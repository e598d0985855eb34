/*
 * One page of in-store reviews, nested in an item page info object whose fields may both be null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 到店评价列表一页
 */
data class ChRestaurantInStoreReviewModel(
    val itemPageInfo: ItemPageInfo? = null
) {
    data class ItemPageInfo(
        val rows: List<ChRestaurantInStoreReviewInfoBean?>? = null,
        val hasNext: Boolean? = null
    )
}
