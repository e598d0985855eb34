package com.ca.jalvabex.model.restaurant.list

/**
 * 反馈气泡里“找相似 / 不喜欢（撤销）”一栏的数据
 */
data class FeedbackFindSimilarityAndRecordsModule(
    val restaurantId: String?,
    val shippingType: Int?,
    val isAd: Boolean?,
    val cornerType: FeedbackCornerType?,
    val isShowUndoIcon: Boolean
)
