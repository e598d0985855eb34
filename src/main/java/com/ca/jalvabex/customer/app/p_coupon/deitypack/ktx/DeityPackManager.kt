/*
 * Buys a coupon package and then opens the payment SDK's post-payment page for the returned order.
 * queryCouponPurchase passes the lazily built use case to ktxExecute2Inner, along with an option
 * that carries the request and a success handler. That handler opens the page with the response's
 * payOrderId. On success the page calls the registered DeityPackDelegateCallBack and then closes;
 * on failure or cancel it only closes. Register the callback with setDeityPackDelegateCallBack
 * before payment finishes, or the success is not forwarded.
 */
package com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.android.deliverer.metrics.DelivererRewardMetrics
import com.ca.jalvabex.domain.coupon.CouponPurchaseUsecase
import com.ca.jalvabex.domain.coupon.request.CouponPurchaseRequest

class DeityPackManager(private val context: Context, private val lifecycleOwner: LifecycleOwner): DeityPackInterface{

    /**
     * Built on the first query and bound to the lifecycleOwner given to the constructor.
     */
    private val couponPurchaseUsecase by lazy { CouponPurchaseUsecase(lifecycleOwner) }
    /**
     * Stays null until the setter is called, and a payment success that arrives while it is null
     * is dropped.
     */
    private var listener : DeityPackDelegateCallBack?= null

    override fun queryCouponPurchase(activity: Activity, couponPurchaseRequest: CouponPurchaseRequest) {
        ktxExecute2Inner(couponPurchaseUsecase, UseCaseExecuteOption<CouponPurchaseRequest, com.ca.jalvabex.model.coupon.CouponPurchaseModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
            this.setRequest(couponPurchaseRequest)
            this.setOnSuccess {
                // A null response or null data ends the flow silently, so no payment page is
                // shown.
                it?.data?.let { data->
                    try {
                            // Any exception thrown while building or launching the page is caught
                            // below and reported to metrics, not rethrown.
                            FTPaymentSDK.with(activity).createPostPayService().showPostPaymentPage()
                                .withData(
                                    PaymentPostPayRequestData(
                                        data.payOrderId,
                                        false
                                    )
                                )
                                .setResultBlock(
                                    successBlock = { _, closePaymentPage ->
                                        listener?.onPaySuccessCallBack()
                                        closePaymentPage()
                                    },
                                    failBlock = { _, _, closePaymentPage ->
                                        closePaymentPage()
                                    },
                                    cancelBlock = { _, _, closePaymentPage ->
                                        closePaymentPage()
                                    }
                                ).doAction()

                    } catch (e: Exception) {
                        DelivererRewardMetrics.metricsDelivererRewardPay(e)
                    }
                }
            }
        })
    }

    /**
     * Only one listener is kept, and each call replaces the one before it.
     */
    fun setDeityPackDelegateCallBack(listener : DeityPackDelegateCallBack){
        this.listener = listener
    }
}
