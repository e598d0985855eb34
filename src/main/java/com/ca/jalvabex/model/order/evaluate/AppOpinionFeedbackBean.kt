package com.ca.jalvabex.model.order.evaluate

/**
 * App评分负反馈选项。isSelected and inputContent are filled on the page, not by the server.
 */
data class AppOpinionFeedbackBean(
    val id: String?,
    /*选项文案*/
    val content: String?,
    var isSelected: Boolean = false,
    /*用户输入的补充内容*/
    var inputContent: String? = null
)
