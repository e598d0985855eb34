/*
 * Loads the favourite restaurant list and, before the response reaches the caller, fills its
 * uiList from the modules in the same response object.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.en.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.RestaurantFavouriteListBean
import com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase.RestaurantFavouriteListRequest

import io.reactivex.Observable

class RestaurantFavouriteListUseCase(
    owner: LifecycleOwner,
    val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<RestaurantFavouriteListRequest, RestaurantFavouriteListBean, ExtraData>(owner) {
    override fun getObserver(request: RestaurantFavouriteListRequest?): Observable<BaseResponse2<RestaurantFavouriteListBean, ExtraData>?> {
        return repository.queryFavouriteRestaurantList(request).map {
            // Null modules are dropped and each remaining one is converted, so three modules with
            // one null give a two-item uiList. A missing data or modules list leaves uiList null.
            it.data?.uiList = it.data?.modules?.filterNotNull()?.map { bean ->
                bean.createRestaurantFavouriteUIModuleBean()
            }?.toList()
            it
        }
    }

}
