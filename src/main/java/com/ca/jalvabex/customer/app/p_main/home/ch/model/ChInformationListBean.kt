package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * 首页信息流接口（/api/search/restaurants/v4）返回的一页：按服务端顺序的模块、是否有下一页、
 * 翻页时带回的 sessionId
 */
data class ChInformationListBean(
    val blocks: List<BlocksBean?>? = null,
    val hasNext: Boolean? = null,
    val sessionId: String? = null
)
