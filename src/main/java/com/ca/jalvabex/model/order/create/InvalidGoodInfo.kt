package com.ca.jalvabex.model.order.create

/**
 * 下单时失效（需移除）的商品
 */
data class InvalidGoodInfo(
    val goodsId: String?,
    val goodsName: String?,
    val image: String?,
    val goodsCount: Int?,
    /*失效原因*/
    val reason: String?
)
