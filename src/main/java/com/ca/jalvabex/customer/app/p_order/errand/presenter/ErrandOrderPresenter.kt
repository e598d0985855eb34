/*
 * Drives the errand order screen from price preview to payment: it builds requests from the view,
 * runs them through three lazily created use cases that share one repository, and reports results
 * back to the view. A pre-order request asks for preview data, a parameter check runs the card
 * widgets' own validators, and a create-order request is followed by the payment page on success.
 * The payment page's result decides the next screen, either the order-complete page after a status
 * query or the order list. Request metrics are recorded after each call is started, and response
 * metrics inside its success callback.
 */
package com.ca.jalvabex.customer.app.p_order.errand.presenter

import android.content.Context
import android.view.View
import androidx.core.view.children
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.p_order.errand.metrics.ErrandCreateOrderMetrics
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCreateOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequestDsl
import com.ca.jalvabex.customer.app.p_order.errand.api.ErrandApiRepository
import com.ca.jalvabex.customer.app.p_order.errand.usecase.ErrandCreateOrderUseCase
import com.ca.jalvabex.customer.app.p_order.errand.usecase.ErrandOrderCompleteStatusUseCase
import com.ca.jalvabex.customer.app.p_order.errand.usecase.ErrandPreOrderUseCase
import com.ca.jalvabex.customer.app.p_order.errand.view.activity.ErrandOrderIView
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.IRequestErrandParamsChecker
import com.ca.jalvabex.customer.databinding.ErrandOrderActivityLayoutBinding
import com.ca.jalvabex.model.order.success.OrderStatusModel

class ErrandOrderPresenter : BasePresenter<ErrandOrderIView>(), ErrandOrderIPresenter {

    companion object {
        /**
         * Business codes handled by both requests: 9001 is only acted on in create-order, where it
         * carries pickup times back to the view; 9002 reports an expired order process id in both.
         */
        private const val ERROR_9001 = 9001
        private const val ERROR_9002 = 9002
    }

    /**
     * One repository instance is shared by all three use cases and is built on the first use case
     * access.
     */
    private val errandApiRepository: ErrandApiRepository by lazy {
        ErrandApiRepository()
    }
    private val errandPreOrderUseCase: ErrandPreOrderUseCase by lazy {
        // The lifecycle owner is read once, at the first use of this use case, and kept from then
        // on.
        ErrandPreOrderUseCase(this@ErrandOrderPresenter.getLifecycleOwnerCompat(), errandApiRepository)
    }
    private val errandCreateOrderUseCase: ErrandCreateOrderUseCase by lazy {
        ErrandCreateOrderUseCase(this@ErrandOrderPresenter.getLifecycleOwnerCompat(), errandApiRepository)
    }
    private val errandOrderCompleteStatusUseCase: ErrandOrderCompleteStatusUseCase by lazy {
        ErrandOrderCompleteStatusUseCase(this@ErrandOrderPresenter.getLifecycleOwnerCompat(), errandApiRepository)
    }

    override fun requestErrandPreOrder(requestDsl: (ErrandCreateOrderRequestDsl.() -> Unit)?) {
        // Without an attached view nothing is sent and no metrics are recorded.
        val view = getView() ?: return
        val request = view.buildErrandOrderRequest()
        // The DSL runs after the view has filled the request, so its values override the view's.
        requestDsl?.invoke(request)
        errandPreOrderUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<ErrandPreOrderData>().apply {
                this.request = request
                // Null data skips the view callback, but the response metric is still recorded,
                // with null.
                onSuccess = {
                    it?.data?.let { data ->
                        getView()?.onRequestPreOrderSuccess(data)
                    }
                    ErrandCreateOrderMetrics.metricsPreOrderResponse(it?.data)
                }
                // Business codes other than 9002 get no view reaction here.
                businessError = { bizCode, errorMsg, _ ->
                    //订单已经失效
                    if (bizCode == ERROR_9002) {
                        getView()?.onOrderProcessIdExpired(errorMsg)
                    }
                }
            }
        )
        ErrandCreateOrderMetrics.metricsPreOrderRequest(request)
    }

    override fun checkSubmitErrandOrderParams(viewBinding: ErrandOrderActivityLayoutBinding, complete: () -> Unit, interceptor: (View) -> Unit) {
        // Validators are the direct children of the card group that implement the checker
        // interface, tried in ascending priority, for example priority 1 before 2. The first one
        // whose predicate returns true stops the search, so later checkers are not called and
        // complete is skipped.
        val view = viewBinding.llOrderCardGroupLayout
        view.children
            .filter { it is IRequestErrandParamsChecker }
            .map { it as IRequestErrandParamsChecker }
            .sortedBy { it.priority() }
            .find { it.predicate(interceptor) }?.let {
                // This returns from checkSubmitErrandOrderParams itself, not just from the lambda,
                // so complete never runs.
                return
            }
        complete()
    }

    override fun requestErrandCreateOrder(requestDsl: (ErrandCreateOrderRequestDsl.() -> Unit)?) {
        val view = getView() ?: return
        val request = view.buildErrandOrderRequest()
        requestDsl?.invoke(request)
        //真正提交订单
        errandCreateOrderUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<ErrandCreateOrderData>().apply {
                this.request = request
                onSuccess = {
                    it?.data?.let { data ->
                        onCreateOrderSuccess(data)
                    }
                    ErrandCreateOrderMetrics.metricsCreateOrderResponse(it?.data)
                }
                businessError = { bizCode, errorMsg, response ->
                    when (bizCode) {
                        ERROR_9001 -> {
                            // The view is only told about expired pickup times when the error
                            // response carries a pickup time list; otherwise 9001 is dropped.
                            response?.data?.pickupTimes?.run {
                                getView()?.onPickupTimeExpired(errorMsg, response.data!!.pickupTimes!!)
                            }
                        }
                        ERROR_9002 -> {
                            getView()?.onOrderProcessIdExpired(errorMsg)
                        }
                    }
                }
            }
        )
        ErrandCreateOrderMetrics.metricsCreateOrderRequest(request)
    }

    /**
     * 创建跑腿订单成功之后的操作
     */
    private fun onCreateOrderSuccess(data: ErrandCreateOrderData) {
        // Payment needs both an order number and a pay number; if either is missing the flow stops
        // with no navigation.
        if (data.orderSn.isNullOrEmptyOrBlank()) {
            return
        }
        if (data.payNo.isNullOrEmptyOrBlank()) {
            return
        }
        // The pay number is handed to the payment SDK as the transaction id.
        startPayOrder(data.payNo!!, data.orderSn!!)
    }

    /**
     * 拉起支付页面
     */
    private fun startPayOrder(txn: String, orderSn: String) {
        try {
            // If the view or its activity is gone, no payment page is opened.
            getView()?.getFragmentActivity()?.let {
                FTPaymentSDK.with(it)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(PaymentPostPayRequestData(txn,false))
                    .setResultBlock(
                        {
                            // The payment page stays open here; it is closed by the completer once
                            // the status query ends.
                            queryOrderCompleteStatus(orderSn, it)
                        },
                        { context, _, _ ->
                            getView()?.startOrderListActivity()
                            finishPaymentActivity(context)
                        },
                        { context, _, _ ->
                            getView()?.startOrderListActivity()
                            finishPaymentActivity(context)
                        }
                    )
                    .doAction()
            }

        } catch (e: Exception) {
            // Any exception from building or starting the payment flow sends the user to the order
            // list and is recorded.
            getView()?.startOrderListActivity()
            ErrandCreateOrderMetrics.metricsCreateOrderPay(e)
        }
    }

    /**
     * 拉取订单完成状态
     */
    private fun queryOrderCompleteStatus(
        orderSn: String,
        paymentPageContext: Context,
    ) {
        // Runs silently with supportLogin off, and every outcome ends in a navigation.
        errandOrderCompleteStatusUseCase.ktxSilentExecute2 {
            request = orderSn
            // Status data opens the complete page, and missing data falls back to the order list.
            onSuccess = {
                it?.data?.let { orderStatusData ->
                    getView()?.startOrderCompleteActivity(orderSn, orderStatusData.orderCompletedInfo)
                } ?: getView()?.startOrderListActivity()
                ErrandCreateOrderMetrics.metricsOrderCompleteStatus(it?.data?.orderCompletedInfo)
            }
            apiError = { _, _, _ ->
                getView()?.startOrderListActivity()
            }
            businessError = { _, _, _ ->
                getView()?.startOrderListActivity()
            }
            // Closes the payment page whose context the payment result passed in.
            completer = {
                finishPaymentActivity(paymentPageContext)
            }
            supportLogin = false
        }
    }

    private fun finishPaymentActivity(paymentPageContext: Context) {
        val activity = paymentPageContext.asActivity()
        // Skips contexts that are not activities, and activities already finishing, so finish is
        // not requested twice.
        if (activity == null || activity.isFinishing) {
            return
        }
        activity.finish()
    }

}
