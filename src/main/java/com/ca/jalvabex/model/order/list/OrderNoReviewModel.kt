package com.ca.jalvabex.model.order.list

/**
 * 待评价订单数
 */
data class OrderNoReviewModel(
    val toReviewCount: Int?
)
