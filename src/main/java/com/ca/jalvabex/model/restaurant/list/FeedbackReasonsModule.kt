package com.ca.jalvabex.model.restaurant.list

/**
 * 反馈气泡里不喜欢理由列表的数据
 */
data class FeedbackReasonsModule(
    val cornerType: FeedbackCornerType?,
    val reasonsList: List<FeedbackDislikeReasonsBean>?
)
