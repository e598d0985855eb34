package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * The recommended goods of [viewData] with the counts the cart holds for them, for the list's
 * count badges. Every cart line of a goods counts (a school-meal menu line only for the same
 * delivery window), as on the goods detail page (NormalGoodsDetailV2Presenter); a goods the cart
 * does not hold shows 0. A goods whose count changes is handed on as a new copy, so the list's
 * diff sees the change; the others stay the same objects. No data gives an empty list.
 */
internal fun mergeWithShopCart(
    viewData: RestaurantDetailChRecommendGoodsViewData?,
    shopCart: MiniShopCartBean
): List<GoodsDetailsBean> {
    val cartItems = shopCart.cardItems.orEmpty().filterNotNull()
    return viewData?.goodsList.orEmpty().map { goods ->
        val count = cartItems.filter { item ->
            if (item.isSchoolMeals) {
                goods.goodsId == item.skuId &&
                        goods.deliveryStartTime == item.deliveryStartTime?.toLong() &&
                        goods.deliveryEndTime == item.deliveryEndTime?.toLong()
            } else {
                goods.goodsId == item.skuId
            }
        }.sumOf { it.count ?: 0 }
        if (count == goods.shopCartCount) goods else goods.copy().apply { updateGoodsCount(count) }
    }
}
