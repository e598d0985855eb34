package com.ca.jalvabex.customer.app.p_restaurant.listpage.common.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurants.api.RestaurantApi
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean

import io.reactivex.Observable

/**
 * Recommended goods shown above the restaurant list. The request is the shipping type as a
 * string; the answer is the goods module the list page turns into a RecommendGoodsModuleBean.
 */
class RecommendGoodsUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<String, InformationModuleBean, ExtraData>(owner) {

    override fun getObserver(
        request: String?
    ): Observable<BaseResponse2<InformationModuleBean, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantApi::class.java)
            .queryRestaurantListRecommendGoods(request)
    }
}
