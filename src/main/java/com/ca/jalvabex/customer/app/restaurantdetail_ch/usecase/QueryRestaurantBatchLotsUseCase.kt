/*
 * Queries a restaurant's bulk-order batches by sending its id to the restaurant API service and
 * returns a RestaurantBatchResultBean.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantBatchResultBean
import io.reactivex.Observable

/**
 * 查询商家的拼单批次；没有餐厅id时按空id查询
 */
class QueryRestaurantBatchLotsUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<QueryBatchLotsRequest, RestaurantBatchResultBean, ExtraData>(lifecycleOwner) {

    /**
     * Overrides the NetUseCase hook that supplies the observable, and keeps no state between
     * calls.
     */
    override fun getObserver(request: QueryBatchLotsRequest): Observable<BaseResponse2<RestaurantBatchResultBean, ExtraData>> {
        // orEmpty maps a missing id to an empty string, so the service always receives a non-null
        // String.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantBatchLots(request.restaurantId.orEmpty())
    }
}
