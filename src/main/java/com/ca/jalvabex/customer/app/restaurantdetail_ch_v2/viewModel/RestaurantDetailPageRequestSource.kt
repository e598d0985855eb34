/*
 * Abstracts where a restaurant detail page gets its data, as suspend calls that each take a
 * nullable page model and session id. The detail, dock and category loads are separate calls, so
 * an implementation can serve each on its own.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

interface RestaurantDetailPageRequestSource {
    suspend fun requestRestaurantDetail(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
    ): BaseResponse2<ChRestaurantDetailBean, ExtraData>

    /**
     * Unlike the detail call, this returns the discount bean directly rather than a wrapped
     * response.
     */
    suspend fun requestRestaurantDockData(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
    ): ChRestaurantDetailDiscountBean

    /**
     * Goods ids are optional and may be null.
     */
    suspend fun requestInitialCategory(
        pageModel: RestaurantDetailPageModel?,
        sessionId: String?,
        goodsIdList: List<String>?,
    ): InitialCategoryResult
}
