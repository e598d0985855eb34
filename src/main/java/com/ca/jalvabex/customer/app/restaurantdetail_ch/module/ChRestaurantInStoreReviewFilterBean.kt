package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 到店评价的标题和筛选标签
 */
data class ChRestaurantInStoreReviewFilterBean(
    //标题，如评价数
    val alphaContent: String? = null,
    val tagItemDtoList: List<TagItem?>? = null
) {
    /**
     * 一个评价标签
     */
    data class TagItem(
        val commentTagId: String? = null,
        val tagName: String? = null
    )
}
