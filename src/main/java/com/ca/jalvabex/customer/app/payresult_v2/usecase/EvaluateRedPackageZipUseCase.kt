/*
 * Fetches the evaluation popup flag and the red packet for an order, then merges both into a
 * single response. getObserver builds one network observable per call and zips their results. Each
 * observable maps any error to a response with null data, so one failed call never fails the pair.
 * The merged response counts as a success when at least one side returned data.
 */
package com.ca.jalvabex.customer.app.payresult_v2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.payresult_v2.api.OrderPaySuccessApi
import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.redpacket.api.RedPacketApi
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EvaluateRedPackageZipUseCase(owner: LifecycleOwner) :
    NetUseCase<EvaluateRedPackageZipRequest?, EvaluateRedPackageZipBean?, ExtraData?>(owner) {

    override fun getObserver(request: EvaluateRedPackageZipRequest?): Observable<BaseResponse2<EvaluateRedPackageZipBean?, ExtraData?>> {
        // The evaluate query ignores the request. It always asks with this fixed status.
        val orderStatus = "ORDER_DONE"
        val evaluateObservable = getEvaluateObservable(orderStatus)
        // Uses the order's restaurant id and order sn. A null request passes nulls for both.
        val packetRequestBody = RedPacketUseCase.RedPacketRequestBody("OrderCreated", request?.restaurantId, request?.orderSn)
        val redPackageObservable = getRedPackageObservable(packetRequestBody)

        return Observable.zip(
            evaluateObservable,
            redPackageObservable,
            BiFunction { evaluateBean: BaseResponse2<EvaluatePopupBean, ExtraData>,
                         redPackageBean: BaseResponse2<RedPacketBean?, ExtraData?> ->
                BaseResponse2<EvaluateRedPackageZipBean?, ExtraData?>().also {
                    // If the evaluate call fails (null data) but a red packet arrives, the result
                    // gets the success code with a null evaluateBean inside. If both are null, the
                    // result gets the unknown error code and data stays unset.
                    if (evaluateBean.data != null || redPackageBean.data != null) {
                        it.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                        it.data = EvaluateRedPackageZipBean(evaluateBean.data, redPackageBean.data)
                    } else {
                        it.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    }
                }
            }
        )
    }

    private fun getEvaluateObservable(request: String): Observable<BaseResponse2<EvaluatePopupBean, ExtraData>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            OrderPaySuccessApi::class.java
        ).isShowEvaluate(request).onErrorReturn {
            BaseResponse2<EvaluatePopupBean, ExtraData>().also {
                it.data = null
            }
        }
    }

    private fun getRedPackageObservable(request: RedPacketUseCase.RedPacketRequestBody): Observable<BaseResponse2<RedPacketBean?, ExtraData?>> {
        return FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            RedPacketApi::class.java
        ).requestRedPacket(request).onErrorReturn {
            BaseResponse2<RedPacketBean?, ExtraData?>().also {
                it.data = null
            }
        }
    }
}
