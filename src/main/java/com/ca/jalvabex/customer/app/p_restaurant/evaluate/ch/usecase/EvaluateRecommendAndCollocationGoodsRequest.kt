/*
 * Carries the parameters for the recommend and collocation goods queries, so one object feeds both
 * requests.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.usecase

import ca.jalvabex.common.base.request.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 * 合并多少个接口的request
 */
class EvaluateRecommendAndCollocationGoodsRequest : BaseRequest {
    var restaurantId: String?
    var shippingType: String?
    var cartId: String?
    var sn: String?
    var goodsIdList: MutableList<String>?
    var source:String? = null
    @SerializedName("pursuitSessionId")
    var pursuitSessionId:String? = null

    /**
     * source and pursuitSessionId default to null, so callers may pass just the first five values.
     * goodsIdList is stored as the same list reference, so later changes to it show up here.
     */
    constructor(
        restaurantId: String?,
        shippingType: String?,
        cartId: String?,
        sn: String?,
        goodsIdList: MutableList<String>?,
        source: String? = null,
        pursuitSessionId: String? = null
    ) {
        this.restaurantId = restaurantId
        this.shippingType = shippingType
        this.cartId = cartId
        this.sn = sn
        this.goodsIdList = goodsIdList
        this.source = source
        this.pursuitSessionId = pursuitSessionId
    }
}
