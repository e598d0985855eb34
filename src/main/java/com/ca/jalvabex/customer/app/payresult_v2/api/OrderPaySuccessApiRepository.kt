/*
 * Hides Retrofit setup from callers of the two payment-result requests. Each method builds an
 * OrderPaySuccessApi proxy from FTRetrofitClientV3's shared adapter factory and client. It then
 * forwards its argument unchanged and returns that call's Observable.
 */
package com.ca.jalvabex.customer.app.payresult_v2.api

import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

import io.reactivex.Observable

/**
 * Description: 支付结果相关接口封装
 */
class OrderPaySuccessApiRepository {

    /**
     * This class caches no proxy, so a new one is created on every call.
     */
    fun isShowEvaluate(scene: String?): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, OrderPaySuccessApi::class.java)
            .isShowEvaluate(scene)
    }

    /**
     * The request object becomes the POST body, and the client's converter decides how it is
     * serialized.
     */
    fun queryOrderBannerShare(request: OrderBannerShareRequest): Observable<BaseResponse2<OrderBannerShareBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, OrderPaySuccessApi::class.java)
            .queryOrderBannerShare(request)
    }
}
