/*
 * Queries the user's score data for a restaurant by passing a RestaurantScoreRequest to the
 * restaurant API service.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantScoreBean
import io.reactivex.Observable

/**
 * 查询用户对餐厅的评分信息
 */
class QueryRestaurantScoreUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<RestaurantScoreRequest, RestaurantScoreBean, ExtraData>(lifecycleOwner) {

    /**
     * Keeps no state, so each call asks the service anew for an observable.
     */
    override fun getObserver(request: RestaurantScoreRequest): Observable<BaseResponse2<RestaurantScoreBean, ExtraData>> {
        // The request object is sent whole. RestaurantScoreBean declares no fields, so nothing in
        // the response body is read.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantScore(request)
    }
}
