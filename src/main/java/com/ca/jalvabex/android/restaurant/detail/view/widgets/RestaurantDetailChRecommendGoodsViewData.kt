package com.ca.jalvabex.android.restaurant.detail.view.widgets

import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * 推荐商品刷新数据
 */
data class RestaurantDetailChRecommendGoodsViewData(
    // 推荐商品列表信息
    val goodsList: List<GoodsDetailsBean>,
    // 是否可下单
    val couldCommitOrder: Boolean
)
