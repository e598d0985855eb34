/*
 * Fetches a page of favourite restaurants and, before emitting it, fills the response's uiList by
 * converting each non-null block into a UI bean.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteListBean

import io.reactivex.Observable

internal class MiniRestaurantFavouriteListUseCase(
    lifecycleOwner: LifecycleOwner?,
    val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<RestaurantFavouriteListRequest, MiniRestaurantFavouriteListBean, ExtraData>(lifecycleOwner) {

    override fun getObserver(req: RestaurantFavouriteListRequest?): Observable<BaseResponse2<MiniRestaurantFavouriteListBean, ExtraData>> {

        return repository.queryMiniFavouriteRestaurantList(req).map {
            // If data is null, nothing is set; if blocks is null, uiList becomes null. For
            // example, blocks [a, null, b] give two beans.
            it.data?.uiList = it.data?.blocks?.filterNotNull()?.map { bean ->

                bean.createRestaurantFavouriteUIModuleBean()
            }?.toList()

            // The same response object is emitted, changed in place.
            it

        }
    }

}
