package com.ca.jalvabex.model.order.evaluate

/**
 * App评分负反馈：选中的反馈项 id 与用户填写的内容
 */
data class AppRateFeedbackRequest(
    val id: String?,
    val content: String?
)
