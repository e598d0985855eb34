/*
 * Fetches membership pay info and, when the response carries a payment client secret, asks the
 * payment SDK for payment data and stores the selected method on the response. The SDK step never
 * errors: each failure path emits a null result and completes. The original response therefore
 * still comes through, with payMethodData null.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPrePayService
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentSelectPayMethodParams
import ca.jalvabex.common.base.usecase.LoadingNetUseCaseKtx
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.MembershipPayInfoBean
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 会员付款页相关信息
 */
class VipPayInfoUseCase(owner: LifecycleOwner,private val repository: VipApiRepository) :
    LoadingNetUseCaseKtx<VipInfoRequest, MembershipPayInfoBean, ExtraData>(owner) {

    /**
     * Built on first use from the activity then on top of the stack; if there is none, null is
     * cached for this instance.
     */
    private val mPayService: PaymentPrePayService? by lazy {
        ActivityStackManager.getInstance().stackTopActivity?.let {
            FTPaymentSDK.with(it).createPaymentPrePayService()
        }
    }

    override fun createObserver(request: VipInfoRequest): Observable<BaseResponse2<MembershipPayInfoBean, ExtraData>> {
        // concatMap waits for the SDK lookup before emitting the response it belongs to.
        return repository.requestVipPayInfo(request).concatMap { response ->
            val paymentClientSecret = response.data?.paymentClientSecret
            if (paymentClientSecret != null) {
                createPayDataObservable(paymentClientSecret)
                    .map {
                        // Only the selected method is kept; a null result or no selection sets
                        // payMethodData to null, overwriting any earlier value.
                        response.data?.payMethodData = it.getOrNull()?.selected?.run {
                            PayMethodData(this.bizNo, this.name, this.icon, this.subscriptionPaymentTip)
                        }
                        response
                    }
            } else {
                // Without a client secret the response passes through unchanged.
                Observable.just(response)
            }
        }
    }

    /**
     * Wraps the callback-based loadPaymentData as an Observable that emits a Result and completes;
     * success is used even on failure, so downstream only sees null.
     */
    private fun createPayDataObservable(clientSecret: String): Observable<Result<PaymentMethodResult?>> {
        // subscribeOn below runs this block on the main thread; everything after it moves to the
        // io scheduler.
        return Observable.create { observable ->
            try {
                val payService = mPayService
                if (payService != null) {
                    payService.loadPaymentData(
                        clientSecret, PaymentSelectPayMethodParams(), // 使用默认参数
                        false,
                        { errorType: Int?, errorCode: String? ->
                            observable.onNext(Result.success(null))
                            // The error type and code are ignored; a failure looks the same as
                            // having no payment data.
                            observable.onComplete()
                        },
                        { paymentDataResp: PaymentMethodResult?, currency: String?, paymentOptionsMap: String? ->
                            observable.onNext(Result.success(paymentDataResp))
                            observable.onComplete()
                        })
                } else {
                    // No activity was on top when the service was first requested, so there is
                    // nothing to query.
                    observable.onNext(Result.success(null))
                    observable.onComplete()
                }
            } catch (e: Exception) {
                // 捕获异常，避免走到onError
                observable.onNext(Result.success(null))
                observable.onComplete()
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
    }
}
