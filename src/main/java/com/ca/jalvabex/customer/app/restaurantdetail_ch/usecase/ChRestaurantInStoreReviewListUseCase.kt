/*
 * Fetches one page of in-store reviews by handing the whole list request to the restaurant API
 * service. The result arrives as a ChRestaurantInStoreReviewModel page.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.ChRestaurantInStoreReviewModel
import io.reactivex.Observable

/**
 * 查询到店评价列表（分页）
 */
class ChRestaurantInStoreReviewListUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<ChRestaurantInStoreReviewListRequest, ChRestaurantInStoreReviewModel, ExtraData>(lifecycleOwner) {

    /**
     * The lifecycle owner from the constructor goes to NetUseCase. This override only supplies the
     * network observable.
     */
    override fun getObserver(request: ChRestaurantInStoreReviewListRequest): Observable<BaseResponse2<ChRestaurantInStoreReviewModel, ExtraData>> {
        // Unlike the filter query, the request object goes to the service as it is.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantInStoreReviewList(request)
    }
}
