package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean

/**
 * Data class, so equality and copy cover all five fields; cartId may be null.
 */
data class GoodsListSubscriptionModule(
    /**
     * 购物车id
     */
    val cartId: String?,
    val categoryIndex: Int,
    val categoryList: List<GoodsCategoryBean>,
    val allCategoryList: List<GoodsCategoryBean>,
    val goodsListViewTypeBeans: List<GoodsListViewTypeBean>,
)
