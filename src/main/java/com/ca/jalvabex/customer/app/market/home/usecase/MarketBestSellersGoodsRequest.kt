package com.ca.jalvabex.customer.app.market.home.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 热销商品排序因子
 */
class MarketBestSellersGoodsRequest(
    val restaurantId: String?,
    val shippingType: String?,
    val cartId: String?,
    val pursuitSessionId: String? = null
) : BaseRequest()
