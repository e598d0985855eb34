package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询商家评价 tab 的请求
 */
class ChRestaurantReviewTabRequest(
    /**
     * 餐厅Id
     */
    var restaurantId: String? = null
) : BaseRequest()
