/*
 * Builds the query for the in-store review title and filter tags. It takes the restaurant id from
 * the request and asks the restaurant API service for the matching observable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewFilterBean
import io.reactivex.Observable

/**
 * 查询到店评价的标题和筛选标签
 */
class ChRestaurantInStoreReviewFilterUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<ChRestaurantInStoreReviewFilterRequest, ChRestaurantInStoreReviewFilterBean, ExtraData>(lifecycleOwner) {

    /**
     * Returns the observable produced by the service call and does no subscribing itself.
     */
    override fun getObserver(request: ChRestaurantInStoreReviewFilterRequest): Observable<BaseResponse2<ChRestaurantInStoreReviewFilterBean, ExtraData>> {
        // Only the restaurant id is sent, and orEmpty turns a null id into an empty string.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantInStoreReviewFilter(request.restaurantId.orEmpty())
    }
}
