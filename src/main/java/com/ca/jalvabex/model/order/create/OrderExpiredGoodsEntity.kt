package com.ca.jalvabex.model.order.create

/**
 * 下单时失效商品弹窗：移除后重新下单
 */
data class OrderExpiredGoodsEntity(
    val title: String?,
    val cartId: String?,
    val goods: List<InvalidGoodInfo?>?
) {
    /**
     * Ids of the goods to delete from the cart; entries without an id are skipped.
     */
    val goodsIdList: List<String>
        get() = goods?.mapNotNull { it?.goodsId }.orEmpty()
}
