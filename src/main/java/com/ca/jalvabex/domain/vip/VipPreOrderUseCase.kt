/*
 * Places a membership pre-order and, when the response includes a payment client secret, loads
 * payment data through the SDK to attach the selected pay method before emitting. It follows the
 * same steps as VipPayInfoUseCase, but extends LoadingNetUseCase through getObserver and accepts a
 * nullable owner. Every SDK failure is reduced to a null result, so a pay method lookup never
 * fails the pre-order.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 开通会员请求
 */
class VipPreOrderUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<VipInfoRequest, VipSimpleInfoData, ExtraData>(owner) {
    /**
     * Resolved lazily from the top activity at first access; a null here is kept for the life of
     * this use case.
     */
    private val mPayService: PaymentPrePayService? by lazy {
        ActivityStackManager.getInstance().stackTopActivity?.let {
            FTPaymentSDK.with(it).createPaymentPrePayService()
        }
    }
    override fun getObserver(request: VipInfoRequest): Observable<BaseResponse2<VipSimpleInfoData, ExtraData>> {
        // The pre-order response is held back until its SDK lookup completes, keeping one emission
        // per request.
        return repository.requestVipPreOrder(request).concatMap { response ->
            val paymentClientSecret = response.data?.paymentClientSecret
            if (paymentClientSecret != null) {
                createPayDataObservable(paymentClientSecret)
                    .map {
                        // A missing result or missing selection writes null into payMethodData.
                        response.data?.payMethodData = it.getOrNull()?.selected?.run {
                            PayMethodData(this.bizNo, this.name, this.icon,
                                this.subscriptionPaymentTip)
                        }
                        response
                    }
            } else {
                // Responses with no client secret skip the SDK call.
                Observable.just(response)
            }
        }
    }
    /**
     * Turns the SDK callbacks into one emission followed by completion; errors and exceptions emit
     * success(null) instead of onError.
     */
    private fun createPayDataObservable(clientSecret: String): Observable<Result<PaymentMethodResult?>> {
        // Runs on the main thread because of subscribeOn below; results continue on the io
        // scheduler.
        return Observable.create { observable ->
            try {
                val payService = mPayService
                if (payService != null) {
                    payService.loadPaymentData(
                        clientSecret, PaymentSelectPayMethodParams(), // 使用默认参数
                        false,
                        { errorType: Int?, errorCode: String? ->
                            observable.onNext(Result.success(null))
                            // errorType and errorCode are not used; failure is treated as no
                            // payment data.
                            observable.onComplete()
                        },
                        { paymentDataResp: PaymentMethodResult?, currency: String?, paymentOptionsMap: String? ->
                            observable.onNext(Result.success(paymentDataResp))
                            observable.onComplete()
                        })
                } else {
                    // No payment service could be created, so null payment data is emitted.
                    observable.onNext(Result.success(null))
                    observable.onComplete()
                }
            } catch (e: Exception) {
                // 捕获异常，避免走到onError
                observable.onNext(Result.success(null))
                // An exception from the SDK call also completes with null data.
                observable.onComplete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
    }

}
