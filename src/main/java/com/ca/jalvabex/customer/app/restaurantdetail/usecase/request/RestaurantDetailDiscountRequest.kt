package com.ca.jalvabex.customer.app.restaurantdetail.usecase.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 商家优惠（券、活动）请求
 */
class RestaurantDetailDiscountRequest(
    /**
     * 商店id
     */
    var id: String? = null,
    /**
     * 拉取优惠券的场景
     */
    var sn: String? = null,
    /**
     * 配送类型
     */
    var shippingType: Int = 1
) : BaseRequest()
