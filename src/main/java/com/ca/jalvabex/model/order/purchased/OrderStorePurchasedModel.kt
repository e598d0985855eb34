package com.ca.jalvabex.model.order.purchased

/**
 * "买过的店"分页数据
 */
data class OrderStorePurchasedModel(
    val hasNext: Boolean?,
    val sessionId: String?,
    val restaurantList: List<OrderStorePurchasedBean?>?
)
