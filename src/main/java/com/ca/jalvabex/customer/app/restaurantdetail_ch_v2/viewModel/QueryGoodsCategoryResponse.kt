/*
 * Builds a goods-category request from the optional transfer model, the session context's pursuit
 * session id and the app-wide A/B group. It then runs the request through categoryUseCase and
 * returns the response unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailTransferModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

suspend fun RestaurantGoodsViewModel.queryGoodsCategoryResponse(transferModel: RestaurantDetailTransferModel?):
    BaseResponse2<RestaurantGoodsCategoryBean, ExtraData> {
    // The list holds at most one id: the transfer model's goodId when present, otherwise it is
    // empty.
    val ids: MutableList<String> = transferModel?.goodId?.let { mutableListOf(it) } ?: ArrayList()
    val request = QueryGoodsCategoryUseCase.CategoriesRequest.Builder().apply {
        setPursuitSessionId(sessionContext?.pursuitSessionId)
        setRestaurantId(transferModel?.restaurantId)
        setSessionId(transferModel?.sessionId)
        setSn(transferModel?.sn)
        // A null transfer model or shipping type becomes the text "null" here, not a null value.
        setShippingType(transferModel?.shippingType.toString())
        setRTraceId(transferModel?.rTraceId)
        setGTraceId(transferModel?.gTraceId)
        setGoodsIdList(ids)
        setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
    }.build()

    return categoryUseCase.execute(request)
}
