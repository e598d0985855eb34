/*
 * Adds goods to the shopping cart by sending an add-goods request through the shared V3 Retrofit
 * client and returning the mini cart response as a coroutine use case result.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.good.MiniShopCartBean

class AddProductsToShopCartUseCase :
    CoroutineUseCase<DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest, MiniShopCartBean>() {
    override suspend fun execute(
        request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest
    ): BaseResponse2<MiniShopCartBean, ExtraData> {
        // A service proxy is created on each call, and the request object, its traceId and its
        // gTraceId are passed as three separate arguments.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .addGoodsToShopCart(
                request,request.traceId,request.gTraceId
            )
    }
}
