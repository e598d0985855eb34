/*
 * Drives the online payment screen by turning view requests into use-case calls and sending the
 * outcomes back to the view. attachView must run before any request, because it builds both use
 * cases from the view's lifecycle owner and the lateinit fields would otherwise throw.
 * requestPatchOrder loads patch order info. requestConfirmPay confirms the order and then starts
 * pre-pay with the returned payment order id. checkWalletRechargeStatus checks the order's pay
 * result first and only then reloads patch order info, passing the completed info along with it.
 */
package com.ca.jalvabex.customer.app.onlinepay.presenter

import android.app.Activity

import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.payment.api.bean.PaymentMethodResult
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.onlinepay.bean.ConfirmPayOrderBean
import com.ca.jalvabex.customer.app.onlinepay.contact.OnlinePaymentContact
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderRequest
import com.ca.jalvabex.customer.app.onlinepay.usecase.ConfirmPayOrderUseCase
import com.ca.jalvabex.customer.app.onlinepay.usecase.GetPatchOrderInfoRequest
import com.ca.jalvabex.customer.app.onlinepay.usecase.GetPatchOrderInfoUseCase
import com.ca.jalvabex.customer.app.payment.checkOrderPaySuccessResult
import com.ca.jalvabex.customer.app.payment.convertPayData
import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean

class OnlinePaymentPresenterV2 : BasePresenter<OnlinePaymentContact.View>(),
        OnlinePaymentContact.Presenter {

    private lateinit var confirmPayOrderUseCase: ConfirmPayOrderUseCase

    private lateinit var getPatchOrderInfoUseCase: GetPatchOrderInfoUseCase

    /**
     * Each attach rebuilds both use cases against the newly attached view's lifecycle owner.
     */
    override fun attachView(view: OnlinePaymentContact.View) {
        super.attachView(view)
        getPatchOrderInfoUseCase = GetPatchOrderInfoUseCase(view.lifecycleOwner)
        confirmPayOrderUseCase = ConfirmPayOrderUseCase(view.lifecycleOwner)
    }

    override fun requestPatchOrder(orderSn: String?, metaData: String?, paymentType: String?,
                                   tips: String?,tipCategory: Int?) {
        val request = GetPatchOrderInfoRequest.Builder()
                .setOrderSn(orderSn)
                .setMetaData(metaData)
                .setPaymentType(paymentType)
                .setTips(tips)
                .setTipsCategory(tipCategory)
                .build()
        // Loading is turned on here, unlike the reload in checkWalletRechargeStatus, which turns
        // it off.
        getPatchOrderInfoUseCase.setShowLoading(true)
        getPatchOrderInfoUseCase.ktxSilentExecute2(request, onSuccess = {
            val res = it?.data
            if (res != null) {
                // Null is passed as the completed info because no recharge check came before this
                // load. A null data payload leaves the view untouched.
                view?.getPatchOrderInfoSuccess(res, null)
            }
        }, businessError = { _, _, _ ->
            view?.showReloadPage()
        }, apiError = { _, _, _ ->
            view?.showReloadPage()
        })
    }

    override fun requestConfirmPay(requestData: ConfirmPayOrderRequest?) {
        // Only success is handled here, and the confirmed bean goes straight to startPrePay.
        confirmPayOrderUseCase.ktxSilentExecute2(requestData, onSuccess = {
            startPrePay(it?.data)
        })
    }

    // Once the recharge is confirmed, reload the patch order info without a loading dialog
    override fun checkWalletRechargeStatus(orderSn: String?, activity: Activity?, bizNo: String?, metaData: String?) {
        // Only the order sn is filled in; the other two fields are null, which is all this
        // pay-result check is given.
        OrderTxnBean(null, null, orderSn).checkOrderPaySuccessResult(
                activity, false, { _, orderOutInfo ->
            val orderCompletedInfo = orderOutInfo?.orderCompletedInfo
            // Without completed info there is nothing to forward, so the page loading is dismissed
            // and a message is recorded instead of reloading.
            if (orderCompletedInfo == null) {
                view?.dismissPageLoading()
                SentryMetricsV2.captureMessage("PaymentOrderCheckError", "OnlinePaymentError", "现金转线上充值接口查询成功但结果为空")
            } else {
                // Order sn, tip and tip category come from the view's current state rather than
                // the arguments, and bizNo is sent as the payment type.
                val request = GetPatchOrderInfoRequest.Builder()
                        .setOrderSn(view?.getOrderSn())
                        .setMetaData(metaData)
                        .setPaymentType(bizNo)
                        .setTips(view?.getCurrentTip())
                        .setTipsCategory(view?.getTipCategory())
                        .build()
                // Each outcome below dismisses the page loading itself.
                getPatchOrderInfoUseCase.setShowLoading(false)
                getPatchOrderInfoUseCase.ktxSilentExecute2(request, onSuccess = {
                    val res = it?.data
                    if (res == null) {
                        view?.dismissPageLoading()
                    } else {
                        view?.getPatchOrderInfoSuccess(res, orderCompletedInfo)
                    }
                }, businessError = { _, _, _ ->
                    view?.dismissPageLoading()
                }, apiError = { _, _, _ ->
                    view?.dismissPageLoading()
                })
            }
        }, {
            // This is the failure callback of the pay-result check.
            view?.dismissPageLoading()
            SentryMetricsV2.captureMessage("PaymentOrderCheckError", "OnlinePaymentError", "现金转线上充值接口查询失败")
        })
    }

    /**
     * Delegates to the extension on the nullable result.
     */
    fun convertPayData(result: PaymentMethodResult?): PayDataBean? = result.convertPayData()

    private fun startPrePay(bean: ConfirmPayOrderBean?) {
        bean?.let {
            // This return inside the inline let exits startPrePay, so no pre-pay starts without a
            // payment order id.
            val paymentOrderId = it.paymentOrderId ?: return
            try {
                val payOrderBean = OrderTxnBean(it.paymentOrderId, it.orderPatchSn, it.orderSn)
                // If the view or its payment service is null, the call is skipped and no failure
                // is reported.
                view?.paymentPayService?.doPrePay(paymentOrderId,
                        successBlock = { _, _ ->
                            payOrderBean.checkOrderPaySuccessResult(view?.context) {
                                view?.payFailResult()
                            }
                        }, failBlock = { _, _, page ->
                    page.invoke()
                    view?.payFailResult()
                }, cancelBlock = { _, _, page ->
                    page.invoke()
                    view?.payFailResult()
                }
                )
            } catch (e: Exception) {
                // Any exception thrown while building the order bean or starting pre-pay is
                // reported as a pay failure.
                view?.payFailResult()
            }
        }
    }

}
