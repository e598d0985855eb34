package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

/**
 * 查询到店评价的筛选标签
 */
class ChRestaurantInStoreReviewFilterRequest(
    val restaurantId: String?
)
