package com.ca.jalvabex.customer.app.p_restaurant.detail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.TopUpInfoModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import io.reactivex.Observable

/**
 * 凑单商品: the goods offered to top the cart up to the next discount.
 */
class TopUpInfoUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<TopUpInfoRequest, TopUpInfoModel, ExtraData>(owner) {

    override fun getObserver(request: TopUpInfoRequest): Observable<BaseResponse2<TopUpInfoModel, ExtraData>> {
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryTopUpInfoData(request, request.rTraceId ?: "")
    }
}
