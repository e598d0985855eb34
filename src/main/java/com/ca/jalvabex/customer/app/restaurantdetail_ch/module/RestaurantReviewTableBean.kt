package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

/**
 * 商家评价页的评价类型 tab（外卖评价、到店评价）
 */
data class RestaurantReviewTableBean(
    val restaurantReviewTagList: List<RestaurantReviewTableInfoBean>? = null
)
