package com.ca.jalvabex.model.restaurant.search

/**
 * 推荐分流接口的一页结果
 *
 * @param sessionId 分页会话 id，加载下一页时带回
 * @param hasNext 是否还有下一页
 * @param list 推荐卡片
 */
data class RecommendDiversionDataBean(
    val sessionId: String? = null,
    val hasNext: Boolean? = null,
    val list: List<RecommendDiversionProductData>? = null
)
