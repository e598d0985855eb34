/*
 * Fetches one page of the Chinese pursuit store landing list by POSTing a
 * PursuitRecommendLandingRequest to the landingCh endpoint of PursuitRecommendApi. It runs through
 * LoadingNetUseCase and is bound to a non-null LifecycleOwner. Its answer carries a
 * ChPursuitRestaurantBean, the payload that the ch RestLandingDataObserver and
 * LoadMoreRestLandingDataObserver hand to the page.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.ch.model.ChPursuitRestaurantBean
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendApi
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase.PursuitRecommendLandingRequest
import io.reactivex.Observable

/**
 * One page of the Chinese pursuit store landing list.
 */
class ChPursuitRestaurantListUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<PursuitRecommendLandingRequest, ChPursuitRestaurantBean, ExtraData>(owner) {

    override fun getObserver(request: PursuitRecommendLandingRequest): Observable<BaseResponse2<ChPursuitRestaurantBean, ExtraData>> {
        // The service is looked up on each call, and Retrofit sends the POST only once the
        // returned Observable is subscribed.
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java).landingCh(request)
    }
}
