/*
 * Fetches the fan-deals goods list for one goods detail as an Rx Observable. NetUseCase drives it
 * by calling getObserver with the request model, and the two trace ids are passed as separate
 * arguments beside the request itself.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_goods.detail.entity.FanDealsDetailGoodsListBean
import com.ca.jalvabex.customer.app.restaurantdetail.api.GoodsDetailApi

import io.reactivex.Observable

class FanDealsDetailGoodsListUseCase(owner: LifecycleOwner) :
    NetUseCase<FanDealsDetailGoodsListRequestModel, FanDealsDetailGoodsListBean, ExtraData>(owner) {
    override fun getObserver(request: FanDealsDetailGoodsListRequestModel): Observable<BaseResponse2<FanDealsDetailGoodsListBean, ExtraData>> {
        // Builds a GoodsDetailApi service from the shared V3 Retrofit client and adapter factory
        // on every call, then forwards the request with its rTraceId and gTraceId.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            GoodsDetailApi::class.java
        )
            .queryFanDealsDetailGoodsList(
                request, request.rTraceId, request.gTraceId
            )

    }

}
