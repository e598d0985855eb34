package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询用户对餐厅的评分信息
 */
class RestaurantScoreRequest(
    /**
     * 餐厅Id
     */
    var restaurantId: String? = null
) : BaseRequest()
