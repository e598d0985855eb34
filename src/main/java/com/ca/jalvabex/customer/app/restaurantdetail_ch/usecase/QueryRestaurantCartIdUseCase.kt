/*
 * Network use case that fetches a restaurant's cart id as a String, with ExtraData alongside,
 * using the loading base class tied to a lifecycle owner.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService

import io.reactivex.Observable

class QueryRestaurantCartIdUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<ChRestaurantCardIdRequest, String, ExtraData>(owner) {
    override fun getObserver(request: ChRestaurantCardIdRequest): Observable<BaseResponse2<String, ExtraData>> {
        // A new service adapter is built from the shared V3 Retrofit client on each call.
        val serviceAdapter =
            FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient,
                ChRestaurantApiService::class.java
            )
        // The Observable is returned as it is, with no threading or error handling added here.
        return serviceAdapter.queryRestaurantCardId(request)
    }
}
