/*
 * Implements the refund-account query by putting its four arguments into a map keyed by string. It
 * passes that map to a Retrofit OrderApiService created on first use and returns the service's
 * Observable.
 */
package com.ca.jalvabex.customer.app.p_order.detail.repository

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.OrderApiService
import com.ca.jalvabex.model.order.service.OrderReturnAccountModel

import io.reactivex.Observable

class OrderDetailRepositoryImpl : IOrderDetailRepository {

    /**
     * The service is built on the first query, not when the repository is constructed.
     */
    private val service by lazy {
        FTRetrofitClientV3.createRetrofitService<OrderApiService>()
    }

    override fun queryRefundAccount(
        orderSn: String?,
        orderRefundPhase: String?,
        refundNo: String?,
        businessType: Int
    ): Observable<BaseResponse2<OrderReturnAccountModel, ExtraData>> {
        // Null arguments stay as null map values. businessType is turned into text, so 0 is sent
        // as "0".
        val params = mutableMapOf<String, String?>(
            "orderSn" to orderSn,
            "orderRefundPhase" to orderRefundPhase,
            "refundNo" to refundNo,
            "businessType" to businessType.toString()
        )
        return service.queryReturnAccount(params)
    }
}
