package com.ca.jalvabex.model.order.create

/**
 * 下单页团购组合卡片
 */
data class OrderCreateGroupPurchaseCombinedOrderModel(
    /*说明页链接*/
    val helpUrl: String?,
    val productList: List<GroupPurchaseCombinedProductModel>?
)
