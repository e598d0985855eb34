package com.ca.jalvabex.customer.app.restaurantssearch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantssearch.api.RestaurantsSearchApi
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.domain.restaurant.search.request.RestaurantsRecommendRequestData

import io.reactivex.Observable

class RestaurantsRecommendUseCase (owner: LifecycleOwner?) :
    NetUseCase<RestaurantsRecommendRequestData, List<RestaurantKeywordBean>, ExtraData>(owner){

    /**
     * The request (the asking scene and its code) is the body of the call; the result is the
     * recommended keyword list from the search API.
     */
    override fun getObserver(request: RestaurantsRecommendRequestData?): Observable<BaseResponse2<List<RestaurantKeywordBean>, ExtraData>> {
        return FTRetrofitClientV3.getService(RestaurantsSearchApi::class.java).requestRestaurantsRecommend(request)
    }
}
