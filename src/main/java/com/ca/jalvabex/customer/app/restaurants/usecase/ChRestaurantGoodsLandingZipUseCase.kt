/*
 * Supplies the restaurant-list stream for the inherited landing flow, swapping in the
 * goods-specific landing use case while keeping the parent's other behaviour. A failed request
 * does not reach subscribers as an error; it becomes a single response object, so downstream code
 * always receives a value from this stream.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.ChSimpleRestaurantLandingZipUseCase
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean

import io.reactivex.Observable

class ChRestaurantGoodsLandingZipUseCase(owner: LifecycleOwner) :
    ChSimpleRestaurantLandingZipUseCase(owner) {
    /**
     * Created on first use, then reused for every request, and bound to the same owner that is
     * passed to the parent.
     */
    private val restaurantLandingUseCase by lazy { RestaurantGoodsLandingUseCase(owner) }
    override fun getRestaurantListObservable(
        restaurantListRequest: RestaurantLandingUseCase.Request
    ): Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> {
        return restaurantLandingUseCase.getObserver(restaurantListRequest)
            // on failure, emit an empty response carrying the unknown-error code
            .onErrorReturn {
                var bean =
                    BaseResponse2<RestaurantLandingPageBean, ExtraData>()
                bean.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                return@onErrorReturn bean
            }
    }
}
