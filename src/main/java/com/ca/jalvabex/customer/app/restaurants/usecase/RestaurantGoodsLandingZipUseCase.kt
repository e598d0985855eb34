/*
 * Reuses the filter-plus-list zip flow of SimpleRestaurantLandingZipUseCase and overrides only
 * where the list Observable comes from. The list therefore comes from the restaurant-and-goods
 * endpoint, with rows already converted.
 */
package com.ca.jalvabex.customer.app.restaurants.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.RestaurantLandingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.loadingpage.en.usecase.SimpleRestaurantLandingZipUseCase
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantLandingPageBean

import io.reactivex.Observable

/**
 * The English twin of ChRestaurantGoodsLandingZipUseCase: the filter list zipped with the
 * restaurant-and-goods landing list (RestaurantGoodsLandingUseCase) instead of the restaurant list.
 */
class RestaurantGoodsLandingZipUseCase(owner: LifecycleOwner) :
    SimpleRestaurantLandingZipUseCase(owner) {

    /**
     * Created on first use and then reused for every request, bound to the same owner as this use
     * case.
     */
    private val restaurantGoodsLandingUseCase by lazy { RestaurantGoodsLandingUseCase(owner) }

    override fun getRestaurantListObservable(
        restaurantListRequest: RestaurantLandingUseCase.Request
    ): Observable<BaseResponse2<RestaurantLandingPageBean, ExtraData>> {
        // Calls getObserver rather than execute, so it only builds the Observable and leaves
        // subscribing to the zip flow.
        return restaurantGoodsLandingUseCase.getObserver(restaurantListRequest)
    }
}
