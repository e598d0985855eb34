/*
 * Fetches share information from the marketing service, where concrete subclasses pick the
 * endpoint path and share one execute body.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingApi
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingRequestPath
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

abstract class MarketingUseCaseV2<R : BaseRequest> : CoroutineUseCase<R, RestaurantShareEntity>() {

    /**
     * Each subclass sets this, and its path becomes the first argument to suspendGetShareInfo.
     */
    abstract val requestPathEnum: MarketingRequestPath

    override suspend fun execute(request: R): BaseResponse2<RestaurantShareEntity, ExtraData> {
        // The service comes from getService, and the generic request is passed on unchanged.
        return FTRetrofitClientV3.getService(MarketingApi::class.java)
            .suspendGetShareInfo(requestPathEnum.path, request)
    }
}
