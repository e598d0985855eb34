/*
 * Claims a coupon on entering a restaurant. It builds the receive-coupon API service from the
 * shared Retrofit client, sends four fields of the request as separate arguments, and returns the
 * server response unchanged.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ReceiveCouponBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.RestaurantReceiveCouponApi
import com.ca.jalvabex.customer.app.restaurantdetail.usecase.request.ReceiveCouponRequest

/**
 * 进店领券
 */
class RestaurantReceiveCouponUseCase : CoroutineUseCase<ReceiveCouponRequest, ReceiveCouponBean>() {

    override suspend fun execute(inputParam: ReceiveCouponRequest)
            : BaseResponse2<ReceiveCouponBean, ExtraData> {
        // Only restaurantId, cardId, cardShipping and shippingType are sent, in that order; any
        // other request fields are not passed.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, RestaurantReceiveCouponApi::class.java
        ).suspendReceiveCoupon(
            inputParam.restaurantId, inputParam.cardId,
            inputParam.cardShipping, inputParam.shippingType
        )
    }

}
