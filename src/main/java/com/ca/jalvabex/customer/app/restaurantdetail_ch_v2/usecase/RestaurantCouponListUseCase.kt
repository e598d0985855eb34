/*
 * Loads a restaurant's coupon list by passing the request straight to the suspend coupon-list
 * endpoint of ChRestaurantApiService.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantGetCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantCouponListData

class RestaurantCouponListUseCase : CoroutineUseCase<RestaurantGetCouponRequest,RestaurantCouponListData>() {
    override suspend fun execute(request: RestaurantGetCouponRequest): BaseResponse2<RestaurantCouponListData,ExtraData> {
        // The service comes from getService, not from the adapter factory used by the sibling use
        // cases, and the response, including its code, is returned unchanged.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java).suspendQueryRestaurantCouponList(request)
    }
}
