/*
 * Combines the evaluate popup check and a red packet request into one EvaluateRedPackageZipBean
 * response. getObserver builds both repository observables, and each one turns an error into an
 * empty response. It then zips them, so the caller gets a single paired result, with a success or
 * error code set from whether either side carried data.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.customer.app.payresult_v2.model.EvaluatePopupBean
import com.ca.jalvabex.customer.app.payresult_v2.usecase.EvaluateRedPackageZipBean
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase.RedPacketRequestBody

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EvaluateRedPackageZipUseCase constructor(owner: LifecycleOwner, private val repository: HybridApiRepository) :
    NetUseCase<EvaluateRedPackageZipRequest, EvaluateRedPackageZipBean, ExtraData>(owner) {

    override fun getObserver(request: EvaluateRedPackageZipRequest?): Observable<BaseResponse2<EvaluateRedPackageZipBean, ExtraData>> {
        // The evaluate check always sends the fixed "ORDER_DONE" key, whatever the request holds.
        val evaluateObservable = getEvaluateObservable("ORDER_DONE")
        // A null request still builds a red packet body, with a null restaurant id and a null
        // order sn.
        val redPackageRequest = RedPacketRequestBody("OrderCreated", request?.restaurantId, request?.orderSn)
        val redPackageObservable = getRedPackageObservable(redPackageRequest)
        return zipEvaluateRedPackage(evaluateObservable, redPackageObservable)
    }

    /**
     * An error becomes a response with null data, so zip still gets an item from this side.
     * Otherwise one failing call would error the whole zipped stream.
     */
    private fun getEvaluateObservable(request: String) =
        repository.isShowEvaluate(request).onErrorReturn {
            BaseResponse2<EvaluatePopupBean, ExtraData>().apply {
                data = null
            }
        }

    /**
     * Same fallback as the evaluate call, so a failed red packet request still lets the evaluate
     * result through.
     */
    private fun getRedPackageObservable(request: RedPacketRequestBody) =
        repository.requestRedPacket(request).onErrorReturn {
            BaseResponse2<RedPacketBean, ExtraData>().apply {
                data = null
            }
        }

    // Fails only when both responses came back without data
    private fun zipEvaluateRedPackage(
        evaluateObservable: Observable<BaseResponse2<EvaluatePopupBean, ExtraData>>,
        redPackageObservable: Observable<BaseResponse2<RedPacketBean, ExtraData>>
    ) = Observable.zip(
        evaluateObservable,
        redPackageObservable,
        BiFunction<BaseResponse2<EvaluatePopupBean, ExtraData>, BaseResponse2<RedPacketBean, ExtraData>, BaseResponse2<EvaluateRedPackageZipBean, ExtraData>> { evaluateBean, redPackageBean ->
            return@BiFunction BaseResponse2<EvaluateRedPackageZipBean, ExtraData>().also {
                // Example: evaluate fails and the red packet returns data, giving
                // SUCCESS_CODE_JAVA with bean(null, redPacket). If both are null, the code is
                // ERROR_UNKNOWN and data stays unset.
                if (evaluateBean.data == null && redPackageBean.data == null) {
                    it.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    return@BiFunction it
                }
                it.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                it.data = EvaluateRedPackageZipBean(evaluateBean.data, redPackageBean.data)
            }
        })
}
