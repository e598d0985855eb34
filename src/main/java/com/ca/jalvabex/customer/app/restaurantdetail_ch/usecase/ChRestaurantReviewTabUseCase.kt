/*
 * Loads the review type tabs of a restaurant. The tab request goes to the restaurant API service,
 * and the answer arrives as a RestaurantReviewTableBean.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import io.reactivex.Observable

/**
 * 查询商家评价页的评价类型 tab
 */
class ChRestaurantReviewTabUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<ChRestaurantReviewTabRequest, RestaurantReviewTableBean, ExtraData>(lifecycleOwner) {

    /**
     * Called with the request the caller built, and only creates the observable.
     */
    override fun getObserver(request: ChRestaurantReviewTabRequest): Observable<BaseResponse2<RestaurantReviewTableBean, ExtraData>> {
        // The request is passed whole, so a null restaurantId is handed to the service as null.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
            .queryRestaurantReviewTab(request)
    }
}
