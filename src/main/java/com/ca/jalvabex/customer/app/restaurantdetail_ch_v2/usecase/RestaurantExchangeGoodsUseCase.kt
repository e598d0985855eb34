/*
 * Exchanges a coupon for goods by sending the request to the suspend exchange endpoint of
 * ChRestaurantApiService.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_restaurant.detail.model.CouponExchangeGoodsBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.usecase.ExchangeGoodsRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService

/**
 * 兑换优惠券商品
 */
class RestaurantExchangeGoodsUseCase : CoroutineUseCase<ExchangeGoodsRequest, CouponExchangeGoodsBean>() {
    override suspend fun execute(request: ExchangeGoodsRequest): BaseResponse2<CouponExchangeGoodsBean, ExtraData> {
        // No caching or code check happens here: the caller gets the response exactly as the
        // endpoint returns it, and a new service is built on every call.
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient,ChRestaurantApiService::class.java).suspendQueryExchangeGoods(request)
    }
}
