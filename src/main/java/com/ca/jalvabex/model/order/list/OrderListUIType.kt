package com.ca.jalvabex.model.order.list

/**
 * 订单列表卡片类型；type is the adapter's item view type, a client-side value.
 */
enum class OrderListUIType(val type: Int) {
    SINGLE_RESTAURANT_TYPE(1),
    RESTAURANT_AND_GOODS_TYPE(2),
    UNPAID_TYPE(3),
    MAP_TYPE(4),
    MARKETING_ADS_BANNER_TYPE(5)
}
