/*
 * Reports to the server that the store points guide overlay was shown, using a
 * RestaurantDetailApiService built from the shared FTRetrofitClientV3 client.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.restaurant.detail.RestaurantDetailApiService
import com.ca.jalvabex.domain.restaurant.detail.ReportStorePointsGuideViewShowRequest

class ReportStorePointsGuideViewShowUseCaseV2 :
    CoroutineUseCase<ReportStorePointsGuideViewShowRequest, Any>() {
    override suspend fun execute(request: ReportStorePointsGuideViewShowRequest): BaseResponse2<Any, ExtraData> {
        // The call takes no arguments, so nothing from the request is sent, and the raw response
        // is returned.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, RestaurantDetailApiService::class.java)
            .suspendReportGuideOverLayShow()
    }
}
