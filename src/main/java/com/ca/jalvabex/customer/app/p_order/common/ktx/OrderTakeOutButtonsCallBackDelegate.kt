/*
 * Handles the order-list buttons by turning each click into a screen change, a dialog or a
 * use-case call whose result leads to a follow-up screen. Every action works through the given
 * WindowDelegate: its context drives navigation and its lifecycleOwner is passed to the lazily
 * built use cases, which all share one OrderApiRepository. The longest chain starts at onPayDiff,
 * which fetches a transaction bean and hands it to startPostPayActivity. That method opens the
 * payment SDK page and, on success, either routes to friend pay or confirms completion through the
 * patch or non-patch status use case before reporting through PaymentResultManager.
 */
package com.ca.jalvabex.customer.app.p_order.common.ktx

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.ktx.ktxExecute2
import com.ca.jalvabex.customer.app.restaurantdetail.window.WindowDelegate
import com.ca.jalvabex.android.orders.common.ktx.OrderProxyPaymentPageSource
import com.ca.jalvabex.android.orders.list.view.dialog.OrderListReceiveMiliPointDialog
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.aftersales.view.AfterSalesDetailActivity
import com.ca.jalvabex.customer.app.evaluate.view.EvaluateEntranceSource
import com.ca.jalvabex.customer.app.evaluate.view.MyEvaluateActivity
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.OrderOption
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderAgainOption
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderCheckCancelOption
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderEvaluateOption
import com.ca.jalvabex.customer.app.orderdetail.usecase.opt.impl.OrderReceivedOption
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentButtonType
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity
import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.SimilarMerchantRoute
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsRequestModel
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsUseCase
import com.ca.jalvabex.domain.orders.GetTxnRequest
import com.ca.jalvabex.domain.orders.GetTxnUseCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.orders.QueryPatchOrderCompleteStatusUseCase
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import kotlin.text.toIntOrNull

/**
 *通用按钮操作回调
 */
open class OrderTakeOutButtonsCallBackDelegate(private val windowDelegate: WindowDelegate<*>) :
    OrderTakeOutButtonsCallBackListener {

    /**
     * Built on first use, then shared by all four use cases below, so they all hit the same
     * repository instance.
     */
    private val orderApiRepository by lazy { OrderApiRepository() }

    /**
     *补款后主动确认支付结果usecase（补款单）
     */
    private val confirmOrderPatchSuccessUseCase by lazy {
        // Used only by startPostPayActivity when bean.isPatch is true;
        // windowDelegate.lifecycleOwner is read once, at first access of this property.
        QueryPatchOrderCompleteStatusUseCase(
            orderApiRepository,
            windowDelegate.lifecycleOwner
        )
    }

    /**
     *补款后主动确认支付结果usecase（非补款单）
     */
    private val getOrderStatusUseCase by lazy {
        // The non-patch counterpart of the use case above; both receive the same
        // QueryOrderCompleteStatusRequest built in startPostPayActivity.
        QueryOrderCompleteStatusCase(
            orderApiRepository,
            windowDelegate.lifecycleOwner
        )
    }

    /**
     * Note the argument order here is lifecycleOwner first, then repository, the reverse of the
     * two status use cases; it feeds only onPayDiff.
     */
    private val mGetTxnUseCase by lazy {
        GetTxnUseCase(
            windowDelegate.lifecycleOwner,
            orderApiRepository
        )
    }

    /**
     * Reports payment success after a status check and receives the message when building the SDK
     * request throws.
     */
    private val paymentResultManager: PaymentResultManager by lazy {
        PaymentResultManager(windowDelegate.context)
    }

    /**
     * A new OrderAgainOption is created per click; onFinishCallBack runs only when that option
     * calls onFinish on the listener.
     */
    override fun orderAgain(
        model: OrderAgainOption.AgainOrderOptionModel,
        orderStatus: Int?,
        onFinishCallBack: () -> Unit
    ) {
        val orderAgainOption = OrderAgainOption()
        orderAgainOption.start(windowDelegate.context, model, object : OrderOption.OnOrderOptionListener {
            override fun onFinish() {
                onFinishCallBack()
            }
        })
    }

    override fun startEvaluateActivity(
        orderSn: String?,
        orderBizType: Int,
        businessType: Int,
        entranceSource: EvaluateEntranceSource?
    ) {
        // The page source is fixed to "Orderlist"; a null entranceSource yields a null source in
        // the model rather than a default.
        val model = OrderEvaluateOption.EvaluateOptionModel.Builder().setOrderSn(orderSn)
            .setPageFrom("Orderlist")
            .setOrderBizType(orderBizType)
            .setEntranceSource(entranceSource?.source).build()
        // No listener is passed, so nothing here learns when the evaluate flow ends.
        OrderEvaluateOption().start(windowDelegate.context, model, null)
    }

    /**
     * When windowDelegate.activity is null nothing is launched and no error is reported, because
     * the SDK is only built inside the let.
     */
    override fun startPostPayActivity(bean: OrderTxnBean, rTraceId: String?) {
        // Only IllegalArgumentException and IllegalStateException thrown while building or
        // starting the SDK request are caught here; any other exception type propagates to the
        // caller.
        try {
            windowDelegate.activity?.let {
                FTPaymentSDK.with(it).createPostPayService().showPostPaymentPage().withData(
                    PaymentPostPayRequestData(
                        bean.paymentOrderId,
                        false,
                        rTraceId
                    )
                )
                    .setResultBlock(successBlock = { map, closePage ->
                        if (FTPaymentSDK.isFriendPayType(map)) {
                            //回调是好友付
                            OrderProxyPaymentTrackUtils.friendPayButtonClick(OrderProxyPaymentButtonType.POST_PAYMENT_SDK_TYPE.type)
                            //去好友付页面
                            OrderProxyPaymentActivity.startActivity(
                                windowDelegate.context,
                                bean,
                                OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_LIST.value
                            )
                            //关闭页面
                            closePage()
                        } else {
                            // One request carries both orderSn and orderPatchSn and is passed to
                            // whichever branch below runs.
                            val request = QueryOrderCompleteStatusRequest(
                                bean.orderSn,
                                bean.orderPatchSn
                            )
                            // isPatch picks the confirming use case; both branches then notify
                            // success and open the success page with result?.data, which may be
                            // null, keep errors silent by returning false from errorToast, and
                            // close the SDK page in onFinish.
                            if (bean.isPatch) {
                                //补款
                                confirmOrderPatchSuccessUseCase.ktxExecute2(onSuccess = { result ->
                                    paymentResultManager.notifyPaySuccess(
                                        bean.isPatch,
                                        result?.data
                                    )
                                    paymentResultManager.launchPaySuccessPage(
                                        bean.isPatch,
                                        bean.orderSn,
                                        result?.data
                                    )
                                }, errorToast = {
                                    // 不弹出错误提示
                                    false
                                }, onFinish = {
                                    closePage()
                                }, request = request)
                            } else {
                                //非补款
                                getOrderStatusUseCase.ktxExecute2(onSuccess = { result ->
                                    paymentResultManager.notifyPaySuccess(
                                        bean.isPatch,
                                        result?.data
                                    )
                                    paymentResultManager.launchPaySuccessPage(
                                        bean.isPatch,
                                        bean.orderSn,
                                        result?.data
                                    )
                                }, errorToast = {
                                    // 不弹出错误提示
                                    false
                                }, onFinish = {
                                    closePage()
                                }, request = request)
                            }
                        }
                    }, failBlock = { _, _, closePage ->
                        closePage()
                    }, cancelBlock = { _, _, closePage ->
                        closePage()
                    })
                    .doAction()
            }
        } catch (iae: IllegalArgumentException) {
            // localizedMessage can be null, so doPayRequestError may receive null.
            paymentResultManager.doPayRequestError(iae.localizedMessage)
        } catch (ise: IllegalStateException) {
            paymentResultManager.doPayRequestError(ise.localizedMessage)
        }
    }

    /**
     * Wraps the two ids into an OrderTxnBean with a null second argument and opens friend pay with
     * the same order-list page source that startPostPayActivity uses.
     */
    override fun startOrderProxyPaymentActivity(paymentOrderId: String?, orderSn: String?) {
        val bean = OrderTxnBean(
            paymentOrderId, null, orderSn
        )
        OrderProxyPaymentActivity.startActivity(
            windowDelegate.context,
            bean,
            OrderProxyPaymentPageSource.PAGE_SOURCE_ORDER_LIST.value
        )
    }

    /**
     * A null response or null data ends the flow silently; otherwise the fetched bean goes to
     * startPostPayActivity with rTraceId carried through. No error handler is given, so
     * ktxExecute2's default error handling applies.
     */
    override fun onPayDiff(orderSn: String?, businessType: Int,rTraceId: String?) {
        //补款
        mGetTxnUseCase.ktxExecute2(onSuccess = {
            it?.data?.let { orderTxnBean -> startPostPayActivity(orderTxnBean,rTraceId) }
        }, request = GetTxnRequest(orderSn, businessType))
    }

    /**
     * Only orderSn and rTraceId are forwarded to the routed page; shippingType and status are not
     * passed on.
     */
    override fun onPayOnline(
        orderSn: String?,
        shippingType: Int,
        status: Int?,
        rTraceId: String?
    ) {
        // 在线支付
        JustRouter.getInstance()
            .path("/app/skip/online_pay")
            .withString("KEY_ORDER_SN", orderSn)
            .withString("KEY_ORDER_R_TRACE_ID", rTraceId)
            .navigation(windowDelegate.context)

    }

    /**
     * A null status becomes the string "null" through toString(), e.g. status = null sends "null"
     * while status = 3 sends "3".
     */
    override fun onAfterSale(orderSn: String?, shippingType: Int, status: Int?, businessType: Int) {
        // 申请售后
        AfterSalesDetailActivity.startAfterSalesDetailActivity(
            windowDelegate.context,
            orderSn,
            status.toString(),
            shippingType.toString(),
            businessType
        )
    }

    override fun onCancelOrder(
        orderSn: String?,
        businessType: Int,
        shippingType: Int,
        status: Int?,
        price: String?,
        onRefreshCallBack: OrderButtonsClickCallBack?
    ) {
        // A null status is passed as 0, and no listener is attached to the cancel option.
        val orderCheckCancelOption = OrderCheckCancelOption()
        orderCheckCancelOption.start(
            windowDelegate.context,
            OrderCheckCancelOption.OrderCancelOptionModel(
                orderSn,
                price,
                businessType,
                shippingType,
                status ?: 0
            ), null
        )
    }

    override fun onReceivedOrder(
        orderSn: String?,
        businessType: Int,
        shippingType: Int,
        status: Int?,
        onCLickSureCallBack:() -> Unit
    ) {
        // The left button has no handler, so it only closes the dialog.
        val context = windowDelegate.context
        PromptDialog.Builder()
            .setTitle(context.getString(R.string.order_detail_received_dialog_title))
            .setContent(context.getString(R.string.order_detail_received_dialog_content))
            .setLeftButton(context.getString(R.string.dialogBtn_cancel), null)
            .setRightButton(context.getString(R.string.order_detail_received_dialog_confirm_text)) { v, popupView ->
                   // 送达
                   onCLickSureCallBack()
                    // onCLickSureCallBack has already run before this option starts, so the caller
                    // is notified even if confirming receipt later fails.
                    val orderReceivedOption = OrderReceivedOption()
                    orderReceivedOption.start(
                        context,
                        OrderReceivedOption.OrderReceivedOptionModel(orderSn),
                        object : OrderOption.OnOrderOptionListener {
                            override fun onFinish() {
                                // Order detail opens only after the received option reports
                                // onFinish.
                                startOrderDetailActivity(orderSn, businessType)
                            }
                        })
                    // The popup is dismissed right after the option starts, without waiting for it
                    // to finish.
                    popupView.dismiss()
                }.build(context).showDialog()
    }

    /**
     * Only orderSn reaches the screen; businessType is not forwarded.
     */
    override fun startMyEvaluateActivity(orderSn: String?, businessType: Int) {
        val context = windowDelegate.context
        MyEvaluateActivity.startActivity(
            context, orderSn
        )
    }

    /**
     * Checking status simply opens order detail with the same orderSn and businessType.
     */
    override fun onCheckStatus(
        orderSn: String?,
        businessType: Int,
        shippingType: Int,
        status: Int?
    ) {
        //查询状态
        startOrderDetailActivity(orderSn, businessType)
    }

    override fun startOrderDetailActivity(orderSn: String?, businessType: Int) {
        OrderDetailActivity.startOrderDetailActivity(
            windowDelegate.context, orderSn, businessType
        )
    }

    /**
     * Declared after the other use cases but still lazy, so it is created on the first
     * receivePlatformPoint call.
     */
    private val doRewardPlatformPointUseCase by lazy {
        DoRewardOrderPointsUseCase(
            windowDelegate.lifecycleOwner,
            orderApiRepository
        )
    }

    override fun receivePlatformPoint(
        orderSn: String?,
        businessType: Int,
        onSuccessCallback: (String?) -> Unit
    ) {
        // An empty property map is sent, so the click event carries only its name.
        val properties = mutableMapOf<String, String>()
        AnalyticsManager.getGrowingIOServer()
            .event(AnalyticsEvent.create("OrderListPageMiloClaimClick", properties))
        // The request tags the source as "ORDER_LIST_PAGE"; a null response or data does nothing.
        doRewardPlatformPointUseCase.ktxExecute2(onSuccess = {
            it?.data?.let { rewardOrderPointsResultModel ->
                var score = rewardOrderPointsResultModel.currentTotalScore
                // The callback and dialog both need a parseable integer score: "120" gives 120 and
                // shows the dialog, while null, "  " or "12.5" skip both, even though the reward
                // call itself succeeded.
                score?.takeIf {score -> score.isNotNullOrEmptyOrBlank()}?.toIntOrNull()?.let { scoreNum ->
                    onSuccessCallback(orderSn)
                    val dialog = OrderListReceiveMiliPointDialog(windowDelegate.context, scoreNum)
                    // Tapping the points entry opens taskCenterLink from the same result model.
                    dialog.setInterestPointClickListener {
                        LinkSkipActivityManager
                            .skipActivity(windowDelegate.context, rewardOrderPointsResultModel.taskCenterLink)
                    }
                    dialog.showDialog()
                }
            }
        }, request = DoRewardOrderPointsRequestModel(orderSn, "ORDER_LIST_PAGE"))
    }

    /**
     * The false flag and the "ORDER_LIST_NEARBY" source are fixed for every call from the order
     * list.
     */
    override fun startSimilarMerchantActivity(restaurantId: String?, shippingType: Int?) {
        SimilarMerchantRoute.instance
            .startSimilarMerchantActivity(windowDelegate.context,restaurantId,shippingType, false,"ORDER_LIST_NEARBY")
    }
}
