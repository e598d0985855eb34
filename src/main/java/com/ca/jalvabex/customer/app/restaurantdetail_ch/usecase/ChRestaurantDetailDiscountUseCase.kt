/*
 * Loads restaurant detail discount data through ChRestaurantApiService, tied to a non-null
 * lifecycle owner and driven by the LoadingNetUseCase base through getObserver.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean

import io.reactivex.Observable

/**
 * 餐厅详情优惠券UseCase
 */
class ChRestaurantDetailDiscountUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<ChRestaurantDetailDiscountRequest, ChRestaurantDetailDiscountBean, ExtraData>(
        lifecycleOwner
    ) {
    /**
     * The whole request goes as the body, and its rTraceId is also passed as a separate argument,
     * unchanged even when null.
     */
    override fun getObserver(request: ChRestaurantDetailDiscountRequest): Observable<BaseResponse2<ChRestaurantDetailDiscountBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .queryRestaurantDetailDiscount(request, rTraceId = request.rTraceId)
    }
}
