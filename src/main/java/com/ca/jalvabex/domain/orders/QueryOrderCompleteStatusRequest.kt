package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Query order completion status request.
 *
 * @property orderSn Order number
 * @property orderPatchSn Merged order number
 */
data class QueryOrderCompleteStatusRequest(
    val orderSn: String?,
    val orderPatchSn: String?,
) : BaseRequest()
