package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * Passed whole to queryFanDealsDetailGoodsList by FanDealsDetaiGoodslListUseCase.
 */
class FanDealsDetaiGoodslListRequestModel(
    val restaurantId: String?,
    val goodsId: String?,
    val source: String?
) : BaseRequest() {
    companion object {
        /**
         * 渠道类型
         */
        const val GOODS_DETAIL = "GOODS_DETAIL"
    }
}
