package com.ca.jalvabex.customer.app.p_main.home.ch.model

/**
 * 首页信息流的一页，列表直接使用：翻页用的 sessionId、是否有下一页，以及按 view type 排好的行
 */
class ChHomeFlowListData(
    val sessionId: String? = null,
    val hasNext: Boolean? = false,
    val uiList: List<ChHomeFlowListUIModuleBean>? = null
)
