/*
 * Claims a voucher by passing the whole RestaurantReceiveVoucherRequest, including its possibly
 * null cardId, to the restaurant API service. The service is built from the shared Retrofit
 * client, and the server response is returned as is.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.coupon.VoucherReceiveSuccessBean

class RestaurantReceiveVoucherUseCase : CoroutineUseCase<RestaurantReceiveVoucherRequest, VoucherReceiveSuccessBean>() {

    override suspend fun execute(inputParam: RestaurantReceiveVoucherRequest)
            : BaseResponse2<VoucherReceiveSuccessBean, ExtraData> {

        // A new service instance is created on each execute call; nothing is cached here.
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
        ).suspendReceiveVoucher(
            inputParam
        )
    }

}
