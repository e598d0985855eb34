/*
 * Fetches recommended restaurants through the pick-up API and reshapes the reply into an
 * EnHomeInformationModel for the English results list. getObserver creates the PickUpApi service,
 * sends the request with its trace id, and maps each raw response into a new response. That
 * response keeps the same code and message, and carries data only when the raw body is non-null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.ktx.enRestaurantsResultConvertData
import com.ca.jalvabex.customer.app.pickupv2.api.PickUpApi
import com.ca.jalvabex.customer.app.pickupv2.usecase.PickUpRecommendRestaurantsListUseCase

import io.reactivex.Observable

class EnRestaurantsRecommendUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<PickUpRecommendRestaurantsListUseCase.Request, EnHomeInformationModel, ExtraData>(
        owner
    ) {
    override fun getObserver(request: PickUpRecommendRestaurantsListUseCase.Request): Observable<BaseResponse2<EnHomeInformationModel, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            PickUpApi::class.java
        ).queryRecommendRestaurantsList(
            request,
            request.rTraceId
        ).map {
            BaseResponse2<EnHomeInformationModel, ExtraData>().also { response ->
                response.code = it.code
                response.message = it.message
                // When the raw body is null, data stays unset, so callers get only the code and
                // message. Items are converted with the marker "1", which the combined search use
                // case also passes for recommend items, and the result is cast to MutableList.
                it.data?.let { body ->
                    response.data = EnHomeInformationModel(
                        body.isHasNext,
                        body.sessionId,
                        enRestaurantsResultConvertData(
                            body.restaurantItems,
                            "1"
                        ) as MutableList<EnHomeInformationModuleBean>
                    )
                }
            }
        }
    }
}
