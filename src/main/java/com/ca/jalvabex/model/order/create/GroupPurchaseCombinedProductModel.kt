package com.ca.jalvabex.model.order.create

/**
 * 下单页团购组合卡片中的商品
 */
data class GroupPurchaseCombinedProductModel(
    val productId: String?,
    val groupMerchantId: String?,
    val merchantName: String?,
    val productName: String?,
    val productPhoto: String?,
    /*折扣角标*/
    val discount: String?,
    val price: String?,
    val originPrice: String?,
    /*已选数量*/
    val count: Int?,
    /*最多可选数量，为空时不限*/
    val limit: Int?,
    val productType: String?,
    /*查询商品详情时带回*/
    val traceId: String?
) {
    /**
     * The chosen count, with a missing count read as 0.
     */
    val countCompat: Int
        get() = count ?: 0
}
