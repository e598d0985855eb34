/*
 * Requests the stores recommended for adding another order to the order sn by POSTing a
 * PursuitRecommendRequest to the recommend endpoint. The answer is a PursuitRestWidgetBean. It
 * runs through NetUseCase, and its owner may be null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import io.reactivex.Observable

/**
 * The "order again nearby" recommendation shown after paying for an order.
 */
class PursuitRecommendUseCase(owner: LifecycleOwner?) :
    NetUseCase<PursuitRecommendRequest, PursuitRestWidgetBean, ExtraData>(owner) {

    override fun getObserver(request: PursuitRecommendRequest): Observable<BaseResponse2<PursuitRestWidgetBean, ExtraData>> {
        // Retrofit sends the POST only once this Observable is subscribed.
        return FTRetrofitClientV3.getService(PursuitRecommendApi::class.java).recommend(request)
    }
}
