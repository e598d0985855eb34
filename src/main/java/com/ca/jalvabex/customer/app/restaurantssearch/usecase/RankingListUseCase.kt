/*
 * Fetches the ranking boards in one NetUseCase call. getObserver ignores its request and looks up
 * the RestaurantsSearchApi service from FTRetrofitClientV3 on every call.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.RankingListBean

import io.reactivex.Observable

/**
 * Ranking boards of the search recommend page (/api/search/hot/ranking). The request carries
 * nothing, so callers pass null.
 */
class RankingListUseCase(owner: LifecycleOwner?) :
    NetUseCase<Void, List<RankingListBean>, ExtraData>(owner) {

    /**
     * The request is typed Void?, so its only possible value is null.
     */
    override fun getObserver(request: Void?): Observable<BaseResponse2<List<RankingListBean>, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java).requestRankingList()
    }
}
