package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.usecase

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 相似推荐商家接口请求
 *
 * @param isAd 是否为AD商家
 */
class SimilarMerchantRequest(
    val restaurantId: String?,
    val shippingType: Int?,
    val sessionId: String?,
    val page: Int,
    val isAd: Boolean?,
    val source: String? = null,
) : BaseRequest()
