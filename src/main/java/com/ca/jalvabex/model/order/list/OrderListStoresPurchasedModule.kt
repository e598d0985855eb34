package com.ca.jalvabex.model.order.list

/**
 * 订单列表顶部"买过的店"模块
 */
data class OrderListStoresPurchasedModule(
    val storePurchasedList: MutableList<OrderListStorePurchasedModel>?
)
