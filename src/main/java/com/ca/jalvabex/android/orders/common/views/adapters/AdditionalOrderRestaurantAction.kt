/*
 * Describes the three actions a restaurant list can report: adding goods, opening goods or opening
 * a restaurant. Each action carries the restaurant and its list position. The two goods actions
 * also carry the goods item and its position, so a handler can act on them and refresh the
 * matching rows.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.restaurant.list.GoodsListBean

sealed interface AdditionalOrderRestaurantAction {

    data class AddGoods(
        val restaurant: MiniRestaurantItemBean,
        val restaurantPosition: Int,
        val goods: GoodsListBean,
        val goodsPosition: Int,
        val location: IntArray
    ): AdditionalOrderRestaurantAction

    data class OpenGoods(
        val restaurant: MiniRestaurantItemBean,
        val restaurantPosition: Int,
        val goods: GoodsListBean,
        val goodsPosition: Int
    ): AdditionalOrderRestaurantAction

    data class OpenRestaurant(
        val restaurant: MiniRestaurantItemBean,
        val restaurantPosition: Int
    ): AdditionalOrderRestaurantAction
}
