package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantListBean
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase

import io.reactivex.Observable

/**
 * One page of the Chinese restaurant landing list (ChRestaurantLandingPagePresenter). The request
 * is the landing request built by the presenter (page, sessionId, filter items, filterV4, link).
 */
class ChLandingPageRestaurantListUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<RestaurantLandingUseCase.Request, MiniRestaurantListBean, ExtraData>(owner) {

    override fun getObserver(request: RestaurantLandingUseCase.Request?): Observable<BaseResponse2<MiniRestaurantListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(ChLandingPageRestaurantListApi::class.java)
            .queryChLandingPageRestaurantList(request)
    }
}
