/*
 * Confirms pickup of a self-pickup order and returns the refreshed order detail as one response
 * stream. createObserver sends orderSn and source to the received endpoint and waits one second.
 * Only on success does it chain a detail query, whose result is wrapped in OrderDetailInfoZipBean
 * with no pursuit recommendation. Otherwise it emits the received call's code and message.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCaseKtx
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.OrderApiService
import com.ca.jalvabex.domain.orders.PickupReceivedRequest

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * 自取订单确认取餐。
 *
 * @Description: 先调用取餐接口，延迟 1 秒后，成功则再拉取订单详情
 */
class PickupReceivedUseCase(owner: LifecycleOwner) :
    LoadingNetUseCaseKtx<PickupReceivedRequest, OrderDetailInfoZipBean, ExtraData>(owner) {

    override fun createObserver(request: PickupReceivedRequest): Observable<BaseResponse2<OrderDetailInfoZipBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, OrderApiService::class.java).orderReceived(
            mutableMapOf("orderSn" to request.orderSn, "source" to request.source)
        )
            .delay(1, TimeUnit.SECONDS)
            .flatMap {
                // After a successful pickup, the code and message come from the detail query, so a
                // failed detail fetch reports the detail error.
                if (it.isSuccess) {
                    return@flatMap FTRetrofitClientV3.serviceAdapterFactory.create(FTRetrofitClientV3.retrofitClient, OrderApiService::class.java)
                        .queryOrderDetail(request.orderSn, request.businessType)
                        .map { orderDetailInfo -> BaseResponse2<OrderDetailInfoZipBean, ExtraData>().apply {
                            code = orderDetailInfo.code
                            message = orderDetailInfo.message
                            data = OrderDetailInfoZipBean(orderDetail = orderDetailInfo.data, pursuitRecommend = null)
                        } }
                }
                // Reached only on failure, because the success branch returns early; data stays
                // unset.
                Observable.just(BaseResponse2<OrderDetailInfoZipBean, ExtraData>().apply {
                    code = it.code
                    message = it.message
                })
            }
    }

}
