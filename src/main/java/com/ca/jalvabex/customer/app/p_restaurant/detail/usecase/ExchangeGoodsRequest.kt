/*
 * Request carrying restaurant, shipping type and coupon id.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import ca.jalvabex.common.base.request.BaseRequest

data class ExchangeGoodsRequest(
    val restaurantId: String?,
    val shippingType: String?,
    val couponId:String?
):BaseRequest(){
    /**
     * Set after construction, so data-class equals and copy ignore it.
     */
    var pursuitSessionId: String? = null//快拾Session唯一标识
}
