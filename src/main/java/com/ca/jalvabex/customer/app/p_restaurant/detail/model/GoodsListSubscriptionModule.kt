package com.ca.jalvabex.customer.app.p_restaurant.detail.model

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean

/**
 * Data class, so equality and copy cover all six fields; cartId may be null.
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
    /**
     * The restaurant shows store points in the new style; the goods list pages request the rest
     * of the list with it.
     */
    val useNewStorePoints: Boolean,
)
