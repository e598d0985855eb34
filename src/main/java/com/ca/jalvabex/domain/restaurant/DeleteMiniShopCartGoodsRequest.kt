package com.ca.jalvabex.domain.restaurant

/**
 * 删除购物车中的商品: the cart (its restaurant's cart id) and the goods items to remove.
 */
data class DeleteMiniShopCartGoodsRequest(
    val cartId: String?,
    val itemIds: List<String>?
)
