/*
 * Fetches a restaurant's goods categories, reusing the request type of QueryGoodsCategoryUseCase
 * but sending it through ChRestaurantApiService. The NetUseCase base calls getObserver, which
 * delegates to a private helper that builds the service from the shared FTRetrofitClientV3 client
 * and passes the request's trace id alongside it.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QueryGoodsCategoryUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

import io.reactivex.Observable

class ChQueryGoodsCategoryUseCase(owner: LifecycleOwner?) :
    NetUseCase<QueryGoodsCategoryUseCase.CategoriesRequest, RestaurantGoodsCategoryBean, ExtraData>(
        owner
    ) {


    override fun getObserver(request: QueryGoodsCategoryUseCase.CategoriesRequest): Observable<BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>> {
        return getGoodsCategoryObservable(request)
    }

    /**
     * A new service proxy is created on every request, since this class keeps no service instance.
     */
    private fun getGoodsCategoryObservable(request: QueryGoodsCategoryUseCase.CategoriesRequest): Observable<BaseResponse2<RestaurantGoodsCategoryBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .queryGoodsCategories(request, request.getrTraceId())
    }
}
