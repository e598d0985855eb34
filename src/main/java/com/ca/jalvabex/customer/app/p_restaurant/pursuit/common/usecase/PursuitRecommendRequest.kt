package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 追单推荐请求: the order the recommended stores are for.
 */
open class PursuitRecommendRequest(
    val sn: String?
) : BaseRequest()
