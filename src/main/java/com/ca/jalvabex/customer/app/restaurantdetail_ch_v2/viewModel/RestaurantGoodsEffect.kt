/*
 * Declares a sealed effect type whose single case carries a goods list and a nullable coupon id
 * for the exchange dialog.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.model.good.GoodsDetailsBean

sealed interface RestaurantGoodsEffect {
    /**
     * 展示兑换商品弹框
     * @param goodsList 使用卡券后可用的商品集合
     * @param couponId 被选中卡券的id
     * */
    data class ShowExchangeGoodsDialog(val goodsList: List<GoodsDetailsBean>, val couponId: String?) :
        RestaurantGoodsEffect
}
