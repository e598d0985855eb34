/*
 * Carries a category's new purchased count so its row refreshes just the badge.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

sealed class RestaurantGoodsCategoryPayloads {

    /**
     * 购物车数量改变
     */
    data class GoodsCountChanged(
        val count: Int
    ) : RestaurantGoodsCategoryPayloads()

}
