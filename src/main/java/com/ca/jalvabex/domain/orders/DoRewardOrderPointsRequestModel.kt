package com.ca.jalvabex.domain.orders

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 点赞积分的请求; scene is the page asking (e.g. "ORDER_LIST_PAGE", "PAY_COMPLETE_PAGE")
 */
data class DoRewardOrderPointsRequestModel(
    val orderSn: String?,
    val scene: String?
) : BaseRequest()
