package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 折叠评价列表的请求: [ownerId] is the restaurant, [idsList] the folded evaluations' ids
 */
data class ChGoodFoldedEvaluateRequest(
    val page: Int,
    val ownerId: String?,
    val idsList: List<String>?
) : BaseRequest()
