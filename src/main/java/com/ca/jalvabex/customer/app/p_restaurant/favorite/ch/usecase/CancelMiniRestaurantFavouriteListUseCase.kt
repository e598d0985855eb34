/*
 * Removes restaurants from the favourites, then reloads the list and emits that reload as the
 * result. The cancel call's status code picks the path. On success, a second request fetches the
 * page named in the request, without a session id, and turns its blocks into UI beans. On any
 * other code, a new response is emitted that carries only the cancel's code and message, with no
 * data.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.ch.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantFavouriteListBean

import io.reactivex.Observable

internal class CancelMiniRestaurantFavouriteListUseCase(
        lifecycleOwner: LifecycleOwner?,
        val repository: RestaurantCommonApiRepository
) : LoadingNetUseCase<CancelRestaurantFavouriteListRequest, MiniRestaurantFavouriteListBean, ExtraData>(lifecycleOwner) {
    override fun getObserver(req: CancelRestaurantFavouriteListRequest?): Observable<BaseResponse2<MiniRestaurantFavouriteListBean, ExtraData>> {

        return repository.cancelFavouriteMiniRestaurantList(req).flatMap {
            // After a successful cancel, reload the favourite list
            if(it.code == ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode()) {
                // If req is null, req?.page is null too; the session id is always null here,
                // unlike the presenter's own load.
                repository.queryMiniFavouriteRestaurantList(RestaurantFavouriteListRequest(req?.page, null)).map {
                    // This is the same conversion MiniRestaurantFavouriteListUseCase uses: null
                    // blocks are dropped, and uiList becomes null when blocks is null.
                    it.data?.uiList = it.data?.blocks?.filterNotNull()?.map { bean ->

                        bean.createRestaurantFavouriteUIModuleBean()
                    }?.toList()
                    it
                }
            } else {
                // Copying the cancel's code and message keeps the failure status in the single
                // response this use case emits.
                Observable.just(run {
                    BaseResponse2<MiniRestaurantFavouriteListBean, ExtraData>().apply {
                        this.code = it.code
                        this.message  = it.message
                    }
                })
            }
        }
    }
}
