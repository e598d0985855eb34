package com.ca.jalvabex.customer.app.main.view.model

/**
 * 一页信息流：是否还有下一页、分页用的 sessionId 与各行
 */
data class EnHomeInformationModel(
    val hasNext: Boolean?,
    val sessionId: String?,
    var dataList: MutableList<EnHomeInformationModuleBean>?
)
