package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 商品详情页的满减券商品列表请求；rTraceId、gTraceId 另作 query 参数发送
 */
class FanDealsDetailGoodsListRequestModel(
    val restaurantId: String?,
    val goodsId: String?,
    /**
     * 渠道，如 GOODS_DETAIL
     */
    val areaCode: String?,
    @Transient val rTraceId: String?,
    @Transient val gTraceId: String?,
    val fulfillmentType: String?,
) : BaseRequest()
