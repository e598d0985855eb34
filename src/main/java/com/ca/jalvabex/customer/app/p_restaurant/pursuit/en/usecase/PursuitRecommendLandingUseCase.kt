/*
 * Fetches one page of the English pursuit store landing list. It takes the same
 * PursuitRecommendLandingRequest as the Chinese list but POSTs it to the landing endpoint. The
 * answer is a PursuitRestLandingBean holding RestaurantListItemBean rows, hasNext, sessionId and a
 * timestamp.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendApi
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.en.model.PursuitRestLandingBean
import io.reactivex.Observable

/**
 * One page of the English pursuit store landing list.
 */
class PursuitRecommendLandingUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<PursuitRecommendLandingRequest, PursuitRestLandingBean, ExtraData>(owner) {

    override fun getObserver(request: PursuitRecommendLandingRequest): Observable<BaseResponse2<PursuitRestLandingBean, ExtraData>> {
        // Only the endpoint and payload type differ from ChPursuitRestaurantListUseCase.
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java).landing(request)
    }
}
