package com.ca.jalvabex.customer.app.restaurants.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import io.reactivex.Observable

/**
 * Later pages of the recommended restaurants of the English search result, after
 * SearchResultRestaurantsListUseCase returned the first one (needRecommend). Same endpoint as that
 * first recommendation page; the blocks are converted to list modules.
 */
class RecommendRestaurantsListUseCase(owner: LifecycleOwner?) :
    LoadingNetUseCase<PickUpRecommendRestaurantsListUseCase.Request, InformationListBean, ExtraData>(owner) {

    override fun getObserver(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<InformationListBean, ExtraData>> =
        FTRetrofitClientV3.getService(SearchResultRestaurantsListUseCase.EnRecommendRestaurantsApi::class.java)
            .queryRecommendRestaurantsList(request, request.rTraceId?.takeIf { it.isNotEmpty() })
            .map { response ->
                response.data?.uiModuleBeans = QueryRestaurantListUseCase.convertUIModule(response.data?.blocks)
                response
            }
}
