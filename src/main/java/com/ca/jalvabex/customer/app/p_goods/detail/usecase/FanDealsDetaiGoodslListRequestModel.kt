package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Passed to queryFanDealsDetailGoodsList by FanDealsDetailGoodsListUseCase; rTraceId and gTraceId go as query parameters.
 */
class FanDealsDetailGoodsListRequestModel(
    val restaurantId: String?,
    val goodsId: String?,
    val areaCode: String?,
    @Transient val rTraceId: String?,
    @Transient val gTraceId: String?,
    val fulfillmentType: String?,
) : BaseRequest() {
    companion object {
        /**
         * 渠道类型
         */
        const val GOODS_DETAIL = "GOODS_DETAIL"
    }
}
