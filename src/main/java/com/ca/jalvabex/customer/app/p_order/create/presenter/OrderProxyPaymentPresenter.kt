/*
 * Drives a proxy-payment order page: it loads the payment detail, re-checks the order status
 * before acting on a button press, and then shares, navigates or opens the payment SDK. The button
 * flows are checkOrderStatus to onBtnClick, which shares or navigates, and checkSelfPayOrderStatus
 * to startPostPay. startPostPay then calls queryOrderCompleteStatus or
 * queryPatchOrderCompleteStatus, which end on a success page or the order list. The four lazy use
 * cases share lifecycleOwnerCompat, and the three order ones also share one OrderApiRepository.
 * paymentResultManager reads view!!.pageContext on first use, so the view must still be attached
 * when the payment result or an SDK error first reaches it.
 */
package com.ca.jalvabex.customer.app.p_order.create.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.android.orders.complete.view.OnlinePaySuccessActivity
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentContact
import com.ca.jalvabex.customer.app.p_order.create.OrderProxyPaymentTrackUtils
import com.ca.jalvabex.customer.app.p_restaurant.marketing.ShareInfoManager
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingRequest
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.ActivityMarketingUseCase
import com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase.MarketingActivityType
import com.ca.jalvabex.customer.app.payresult_v2.PaymentResultManager
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.GetOrderProxyPaymentDetailUseCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.orders.QueryPatchOrderCompleteStatusUseCase
import com.ca.jalvabex.domain.orders.request.OrderProxyPaymentRequestModel
import com.ca.jalvabex.model.order.create.OrderProxyPaymentModel
import com.ca.jalvabex.model.order.create.OrderProxyPaymentOrderModel
import com.ca.jalvabex.model.order.create.OrderProxyPaymentStatus
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.success.OrderStatusModel
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity

class OrderProxyPaymentPresenter :
    BasePresenter<OrderProxyPaymentContact.View>(), OrderProxyPaymentContact.Presenter {
    /**
     * Keys for the extra-parameter map sent with the marketing request built in onBtnClick.
     */
    companion object {
        const val KEY_SHARE_PARAM_NEED_SHOW_GOODS = "needShowGoods"
        const val KEY_PATCH_ORDER_SN = "patchSn"
    }
    /**
     * One repository instance backs the three order use cases below; each is built lazily on first
     * use.
     */
    private val orderRepository by lazy { OrderApiRepository() }
    private val shareInfoUserCase by lazy {
        ActivityMarketingUseCase(lifecycleOwnerCompat)
    }
    /**
     * Built on first access with view!!, which throws if the view is already detached; it is first
     * reached from startPostPay's catch block or a queryOrderCompleteStatus success.
     */
    private val paymentResultManager by lazy { PaymentResultManager(view!!.pageContext) }
    private val queryOrderCompleteStatusCase by lazy {
        QueryOrderCompleteStatusCase(
            orderRepository,
            lifecycleOwnerCompat
        )
    }
    private val queryPatchOrderCompleteStatusCase by lazy {
        QueryPatchOrderCompleteStatusUseCase(
            orderRepository,
            lifecycleOwnerCompat
        )
    }
    private val getOrderProxyPaymentDetailUseCase by lazy {
        GetOrderProxyPaymentDetailUseCase(
            lifecycleOwnerCompat,
            orderRepository
        )
    }

    /**
     * Re-fetches the detail and compares its status string with currentOrderStatus; a Kotlin null
     * currentOrderStatus never equals the string, so it always takes the refresh branch.
     */
    override fun checkOrderStatus(
        orderSn: String?,
        orderPatchSn: String?,
        currentOrderStatus: String?,
        needShowGoods: Boolean
    ) {
        getOrderProxyPaymentDetailUseCase.ktxSilentExecute2 {
            setRequest(
                OrderProxyPaymentRequestModel(
                    orderSn,
                    orderPatchSn
                )
            )
            // A null response or data of another type skips both lets and falls through to the
            // error view.
            setOnSuccess { result: BaseResponse2<OrderProxyPaymentModel, ExtraData>? ->
                result?.let { response ->
                    (response.data as? OrderProxyPaymentModel)?.let { detail ->
                        // Unchanged status: carry out the button action; otherwise refresh the page
                        if (currentOrderStatus == detail.orderPayStatusInfo?.orderStatus.toString()) {
                            detail.orderPayStatusInfo?.let {
                                onBtnClick(
                                    it,
                                    orderSn,
                                    orderPatchSn,
                                    needShowGoods
                                )
                                return@setOnSuccess
                            }
                        } else {
                            // The toast is shown only when the refreshed status carries a
                            // toastDesc; the page is redrawn either way.
                            detail.orderPayStatusInfo?.toastDesc?.showToast()
                            view?.showPageInfo(detail)
                            return@setOnSuccess
                        }
                    }
                }
                // Reached for a null response, unexpected data, or a status match with no
                // orderPayStatusInfo.
                view?.showErrorView()
            }
            setBusinessError { _, _, _ ->
                view?.showErrorView()
            }
            setApiError { _, _, _ ->
                view?.showErrorView()
            }
        }
    }

    /**
     * Plain page load with no status comparison; any failure, including empty data, shows the
     * error view.
     */
    override fun getOrderProxyPaymentDetail(orderSn: String?, orderPatchSn: String?) {
        getOrderProxyPaymentDetailUseCase.ktxSilentExecute2 {
            setRequest(
                OrderProxyPaymentRequestModel(
                    orderSn,
                    orderPatchSn
                )
            )
            setOnSuccess { result: BaseResponse2<OrderProxyPaymentModel, ExtraData>? ->
                result?.let { response ->
                    (response.data as? OrderProxyPaymentModel)?.let {
                        view?.showPageInfo(it)
                        return@setOnSuccess
                    }
                }
                view?.showErrorView()
            }
            setBusinessError { _, _, _ ->
                view?.showErrorView()
            }
            setApiError { _, _, _ ->
                view?.showErrorView()
            }
        }
    }


    /**
     * Dispatches on the freshly fetched status; a null orderStatus returns without tracking or
     * navigation.
     */
    private fun onBtnClick(
        orderProxyPaymentInfo: OrderProxyPaymentOrderModel,
        orderSn: String?,
        orderPatchSn: String?,
        needShowGoods: Boolean
    ) {
        when (orderProxyPaymentInfo.orderStatus ?: return) {
            OrderProxyPaymentStatus.ORDER_UNPAID.code -> {
                // Tracking codes tell actions apart: "1" share, "2" cancelled, "3" paid, "4" self
                // pay.
                OrderProxyPaymentTrackUtils.friendPayPageButtonClick("1")
                view?.showLoadingView()
                // The loading view shown above is dismissed on success and again in the completer,
                // so it is cleared even when the request fails.
                shareInfoUserCase.ktxSilentExecute2 {
                    setRequest(
                        ActivityMarketingRequest(
                            MarketingActivityType.PROXY_PAY.type,
                            orderSn,
                            null,
                            mutableMapOf(
                                KEY_SHARE_PARAM_NEED_SHOW_GOODS to if (needShowGoods) "1" else "0",
                                KEY_PATCH_ORDER_SN to orderPatchSn.orEmpty()
                            )
                        )
                    )
                    setOnSuccess {
                        view?.dismissLoadingView()
                        shareToWeChat(it?.data as? RestaurantShareEntity)

                    }
                    setCompleter {
                        view?.dismissLoadingView()
                    }
                }
            }
            OrderProxyPaymentStatus.ORDER_CANCEL.code -> {
                OrderProxyPaymentTrackUtils.friendPayPageButtonClick("2")
                // The order list is opened before this page finishes; with no pageContext both
                // steps are skipped, since startOrderListActivity ignores null and the elvis
                // returns.
                startOrderListActivity(view?.pageContext)
                finishPaymentActivity(view?.pageContext ?: return)
            }
            else -> {
                // Covers every status other than unpaid and cancelled: a paid order opens its
                // detail page and logs "3", anything else goes to the order list untracked.
                if (orderProxyPaymentInfo.isOrderPaySuccess) {
                    OrderProxyPaymentTrackUtils.friendPayPageButtonClick("3")
                    OrderDetailActivity.startOrderDetailActivity(view?.pageContext, orderSn)
                } else {
                    startOrderListActivity(view?.pageContext)
                }
                finishPaymentActivity(view?.pageContext ?: return)
            }
        }
    }

    /**
     * Same refetch-and-compare as checkOrderStatus, but a match starts payment directly. A "null"
     * match with missing orderPayStatusInfo still reaches startPostPay here.
     */
    override fun checkSelfPayOrderStatus(currentOrderStatus: String?, orderTxnBean: OrderTxnBean?) {
        getOrderProxyPaymentDetailUseCase.ktxSilentExecute2 {
            setRequest(
                OrderProxyPaymentRequestModel(
                    orderTxnBean?.orderSn,
                    orderTxnBean?.orderPatchSn
                )
            )
            setOnSuccess { result: BaseResponse2<OrderProxyPaymentModel, ExtraData>? ->
                result?.let { response ->
                    (response.data as? OrderProxyPaymentModel)?.let { detail ->
                        // Unchanged status: go on to pay; otherwise refresh the page
                        if (currentOrderStatus == detail.orderPayStatusInfo?.orderStatus.toString()) {
                            startPostPay(orderTxnBean)
                        } else {
                            detail.orderPayStatusInfo?.toastDesc?.showToast()
                            view?.showPageInfo(detail)
                        }
                        // Both branches stop here, so the error view only shows for null or
                        // unexpected data.
                        return@setOnSuccess
                    }
                }
                view?.showErrorView()
            }
            setBusinessError { _, _, _ ->
                view?.showErrorView()
            }
            setApiError { _, _, _ ->
                view?.showErrorView()
            }
        }
    }

    private fun startPostPay(orderTxnBean: OrderTxnBean?) {
        // Logged before the null checks, so the click is tracked even when no payment page opens.
        OrderProxyPaymentTrackUtils.friendPayPageButtonClick("4")
        orderTxnBean ?: return
        val context = view?.pageContext ?: return
        try {
            FTPaymentSDK
                .with(context)
                .createPostPayService()
                .showPostPaymentPage()
                .withData(
                    PaymentPostPayRequestData(
                        orderTxnBean.paymentOrderId,
                        false
                    )
                )
                .setResultBlock(
                    successBlock = { result, closePage ->
                        closePage.invoke()

                        if (!FTPaymentSDK.isFriendPayType(result)) {
                            // Runs only when the SDK result is not a friend-pay type; patch orders
                            // query by order and patch serial, others by order serial alone.
                            if (orderTxnBean.isPatch) {
                                queryPatchOrderCompleteStatus(
                                    orderTxnBean.orderSn,
                                    orderTxnBean.orderPatchSn!!,
                                    closePage
                                )
                            } else {
                                queryOrderCompleteStatus(orderTxnBean.orderSn, closePage)
                            }
                        }

                    },
                    failBlock = { _, _, closePage ->
                        closePage.invoke()
                    },
                    cancelBlock = { _, _, closePage ->
                        closePage.invoke()
                    }
                )
                .doAction()
        } catch (e: Exception) {
            // Exceptions thrown while building or launching the SDK payment page are handed to
            // paymentResultManager with their message.
            paymentResultManager.doPayRequestError(e.localizedMessage)
        }
    }

    /**
     * Any success opens the success page and any error opens the order list; the completer then
     * runs closePage, which the SDK success block has already run once.
     */
    private fun queryPatchOrderCompleteStatus(
        orderSn: String?,
        patchOrderSn: String?,
        closePage: (() -> Unit)? = null
    ) {
        queryPatchOrderCompleteStatusCase.ktxSilentExecute2 {
            setRequest(
                QueryOrderCompleteStatusRequest(
                    orderSn, patchOrderSn
                )
            )
            setOnSuccess {
                startOnlinePaySuccessActivity()
            }
            setApiError { _, _, _ ->
                startOrderListActivity(view?.pageContext)
            }
            setBusinessError { _, _, _ ->
                startOrderListActivity(view?.pageContext)
            }
            setCompleter { closePage?.invoke() }
        }
    }

    /**
     * Opens the success page with false and finishes the current page so that Back does not return
     * to it; with no page context it does nothing.
     */
    private fun startOnlinePaySuccessActivity() {
        val pageContext = view?.pageContext
        if (pageContext != null) {
            when (pageContext) {
                is Activity -> {
                    OnlinePaySuccessActivity.startOnlinePaySuccessActivity(
                        pageContext,
                        false
                    )
                    view?.pageContext?.finish()
                }
            }
        }
    }


    /**
     * Non-patch completion check, sent with a null patch serial. Success with an OrderStatusModel
     * notifies listeners first and then launches the success page. Missing or mistyped data and
     * all errors fall back to the order list.
     */
    private fun queryOrderCompleteStatus(orderSn: String?, closePage: (() -> Unit)? = null) {
        queryOrderCompleteStatusCase.ktxSilentExecute2 {
            setRequest(
                QueryOrderCompleteStatusRequest(
                    orderSn, null
                )
            )
            setOnSuccess {
                val orderStatusModel = it?.data as? OrderStatusModel
                if (orderStatusModel != null) {
                    paymentResultManager.notifyPaySuccess(
                        needNotifyForScheduledGoodsPage = false,
                        orderStatusModel = orderStatusModel
                    )
                    paymentResultManager.launchPaySuccessPage(false, orderSn, orderStatusModel)
                } else {
                    startOrderListActivity(view?.pageContext)
                }
            }
            setApiError { _, _, _ ->
                startOrderListActivity(view?.pageContext)
            }
            setBusinessError { _, _, _ ->
                startOrderListActivity(view?.pageContext)
            }
            setCompleter { closePage?.invoke() }
        }
    }

    /**
     * Quietly does nothing when the marketing response held no share entity or the page is gone.
     */
    private fun shareToWeChat(shareEntity: RestaurantShareEntity?) {
        shareEntity ?: return
        val activity = view?.pageContext ?: return
        ShareInfoManager.shareWechatCommon(activity, shareEntity)
    }

    /**
     * Public, and used by every fallback path. It routes to the main screen with a bundle asking
     * it to show the history order list, and a null activity makes it a no-op.
     */
    fun startOrderListActivity(activity: AppCompatActivity?) {
        activity ?: return
        val bundle = Bundle().apply {
            putParcelable(
                "KEY_MAIN_INTENT_DATA",
                MainIntentBean.changeToHistoryOrderList()
            )
        }
        JustRouter.getInstance()
            .withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(activity)

    }

    /**
     * Finishes only when asActivity yields an activity that is not already finishing; otherwise
     * nothing happens.
     */
    private fun finishPaymentActivity(context: Context) {
        context.asActivity()?.let {
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }
}
