package com.ca.jalvabex.model.order.create

/**
 * 超值换购的商品
 */
data class ExchangePurchaseGoodsModel(
    val goodsId: String?,
    val goodsName: String?,
    val imageUrl: String?,
    /*换购价*/
    val price: String?,
    /*原价*/
    val originPrice: String?,
    /*差价角标*/
    val diffPrice: String?,
    val currency: String?,
    /*已选数量*/
    val count: Int?
) {
    /**
     * The chosen count, with a missing count read as 0.
     */
    val goodsCount: Int
        get() = count ?: 0
}
