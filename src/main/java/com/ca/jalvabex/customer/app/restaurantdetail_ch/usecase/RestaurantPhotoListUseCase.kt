/*
 * Loads one page of a restaurant's album by sending the page request to the restaurant API
 * service. Like the photo filter query, it is built on LoadingNetUseCase.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantPhotoListModel
import io.reactivex.Observable

/**
 * 查询商家相册（分页）
 */
class RestaurantPhotoListUseCase(lifecycleOwner: LifecycleOwner) :
    LoadingNetUseCase<RestaurantPhotoListRequest, RestaurantPhotoListModel, ExtraData>(lifecycleOwner) {

    /**
     * Only supplies the observable, since the page request is built by the caller.
     */
    override fun getObserver(request: RestaurantPhotoListRequest): Observable<BaseResponse2<RestaurantPhotoListModel, ExtraData>> {
        // The whole request goes to the service, unlike the filter query, which sends a single id.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantPhotoList(request)
    }
}
