package com.ca.jalvabex.model.order.list

import com.ca.jalvabex.model.common.RestaurantType

/**
 * 订单列表顶部"买过的店"中的店铺
 */
data class OrderListStorePurchasedModel(
    val restaurantId: String?,
    val restaurantName: String?,
    val restaurantMiniPhoto: String?,
    /*购买记录文案，支持 html*/
    val boughtInfo: String?,
    val currentShippingType: Int?,
    val storeType: Int?,
    val rTraceId: String?
) {
    /**
     * 生鲜超市店铺进入超市首页
     */
    val isSuperMarket: Boolean
        get() = storeType != null && storeType == RestaurantType.FRESH.value
}
