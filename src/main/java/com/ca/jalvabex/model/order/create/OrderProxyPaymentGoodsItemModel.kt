package com.ca.jalvabex.model.order.create

/**
 * 代付页的商品
 */
data class OrderProxyPaymentGoodsItemModel(
    val imageUrl: String?,
    /*商品标签图标*/
    val icon: String?,
    val name: String?,
    val amount: Int?,
    val finalPrice: String?,
    /*划线价，为空时不展示*/
    val dashPrice: String?,
    /*规格、属性描述*/
    val attrsMessage: String?
)
