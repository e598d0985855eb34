/*
 * Models goods loading results as a sealed set of cases, so a `when` over them must handle idle,
 * category success and both goods-page successes.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

sealed interface RestaurantGoodsState {

    /**
     * `Idle` carries no payload, unlike the other three cases, which each wrap loaded data.
     */
    data object Idle : RestaurantGoodsState

    /**
     * 获取商品的左侧分类成功
     * @param data 餐厅的商品分类领域实体类
     * */
    data class CategoryListSuccess(val data: RestaurantGoodsCategoryBean?) : RestaurantGoodsState

    /**
     * 获取第一页商品数据成功
     * @param list 商品实体包装类型列表
     * */
    data class FirstPageGoodsListSuccess(val list: List<GoodsListViewTypeBean>) :
        RestaurantGoodsState

    /**
     * 获取剩余页数的商品数据成功
     * @param list 商品实体包装类型列表
     * */
    data class RemainPageGoodsListSuccess(val list: List<GoodsListViewTypeBean>) :
        RestaurantGoodsState
}
