package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 追单操作日志: what the user did on the pursuit (追单) pages of an order
 * ([com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitOperateType]).
 */
class PursuitOperateLogRequest(
    val operateType: String?,
    val orderSn: String?
) : BaseRequest()
