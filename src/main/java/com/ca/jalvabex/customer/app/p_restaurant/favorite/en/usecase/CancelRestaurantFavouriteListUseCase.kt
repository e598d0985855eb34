/*
 * Cancels favourite restaurants, then reloads the favourite list so the caller gets the current
 * list with its UI modules already built. A failed cancel is not followed by a reload. Instead,
 * the cancel's code and message are copied into an empty list response.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteListBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.CancelRestaurantFavouriteListRequest
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.RestaurantFavouriteListRequest

import io.reactivex.Observable

class CancelRestaurantFavouriteListUseCase(
    owner: LifecycleOwner,
    val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<CancelRestaurantFavouriteListRequest, RestaurantFavouriteListBean, ExtraData>(owner) {
    override fun getObserver(request: CancelRestaurantFavouriteListRequest?): Observable<BaseResponse2<RestaurantFavouriteListBean, ExtraData>?> {
        return repository.cancelFavouriteMiniRestaurantList(request).flatMap {
            // Only the cancel response's code picks the branch: the success code triggers the
            // second request, and any other code skips it.
            if(it.code==ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode){
                // after a successful cancel, reload the list and build its UI modules
                repository.queryFavouriteRestaurantList(RestaurantFavouriteListRequest(request?.page,null)).map { response ->
                    response.data?.uiList = response.data?.modules?.filterNotNull()?.map { bean ->
                        bean.createRestaurantFavouriteUIModuleBean()
                    }?.toList()
                    response
                }
            }else{
                // Data stays unset here, so a listener reading data?.uiList gets null.
                val response= BaseResponse2<RestaurantFavouriteListBean, ExtraData>()
                response.code=it.code
                response.message=it.message
                Observable.just(response)
            }

        }
    }

}
