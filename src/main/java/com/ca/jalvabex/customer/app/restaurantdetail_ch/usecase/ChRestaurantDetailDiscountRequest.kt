package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 餐厅优惠券请求封装
 */
class ChRestaurantDetailDiscountRequest @JvmOverloads constructor(
    var id: String? = null,
    var shippingType: String? = null,
    var sn: String? = null,
    var rTraceId: String? = null,
    var sessionId: String? = null,
    var pursuitSessionId: String? = null
) : BaseRequest()
