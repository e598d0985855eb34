/*
 * Loads the album title and photo type tabs for a restaurant. Unlike the NetUseCase queries here,
 * it extends LoadingNetUseCase, with the same observable-building override.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoFilterListBean
import io.reactivex.Observable

/**
 * 查询商家相册的标题和照片类型
 */
class RestaurantPhotoListFilterUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<RestaurantPhotoListFilterRequest, RestaurantPhotoFilterListBean, ExtraData>(lifecycleOwner) {

    /**
     * Receives the filter request and returns the service's observable for it.
     */
    override fun getObserver(request: RestaurantPhotoListFilterRequest): Observable<BaseResponse2<RestaurantPhotoFilterListBean, ExtraData>> {
        // Sends just the restaurant id, and a null id becomes an empty string.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantPhotoListFilter(request.restaurantId.orEmpty())
    }
}
