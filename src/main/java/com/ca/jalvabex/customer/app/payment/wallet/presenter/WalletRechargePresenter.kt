/*
 * Drives the wallet recharge screen: it loads recharge info, loads coupon info for a chosen
 * amount, and runs the pay flow. createWalletRechargeOrder creates an order, then doPayOrder opens
 * the payment SDK's post-pay page for the returned payOrderId. On the SDK's success callback,
 * queryOrderCompleteStatus fetches the order's completion info, opens the completion screen and
 * then closes the payment page; the other two callbacks only close that page. Each use case and
 * repository is lazy, built on first use with lifecycleOwnerCompat, and view calls are skipped
 * when no view is attached.
 */
package com.ca.jalvabex.customer.app.payment.wallet.presenter

import android.content.Context
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.payment.wallet.WalletRechargeContact
import com.ca.jalvabex.customer.app.payment.wallet.api.WalletRechargeApiRepository
import com.ca.jalvabex.customer.app.payment.wallet.metrics.WalletRechargeMetrics
import com.ca.jalvabex.customer.app.payment.wallet.request.WalletRechargeCreateOrderRequest
import com.ca.jalvabex.customer.app.payment.wallet.usecase.WalletRechargeCreateOrderUseCase
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusCase
import com.ca.jalvabex.domain.orders.QueryOrderCompleteStatusRequest
import com.ca.jalvabex.domain.user.WalletRechargeGiftInfoUseCase
import com.ca.jalvabex.domain.user.WalletRechargeInfoUseCase

class WalletRechargePresenter : BasePresenter<WalletRechargeContact.View>(),
    WalletRechargeContact.Presenter {

    private val walletRechargeApiRepository: WalletRechargeApiRepository by lazy {
        WalletRechargeApiRepository()
    }

    private val orderApiRepository: OrderApiRepository by lazy {
        OrderApiRepository()
    }

    private val userApiRepository: UserApiRepository by lazy {
        UserApiRepository()
    }

    private val walletRechargeCreateOrderUseCase: WalletRechargeCreateOrderUseCase by lazy {
        WalletRechargeCreateOrderUseCase(lifecycleOwnerCompat, walletRechargeApiRepository)
    }

    private val walletRechargeCheckOrderStatusUseCase: QueryOrderCompleteStatusCase by lazy {
        QueryOrderCompleteStatusCase(orderApiRepository, lifecycleOwnerCompat)
    }

    private val walletRechargeInfoUseCase: WalletRechargeInfoUseCase by lazy {
        WalletRechargeInfoUseCase(lifecycleOwnerCompat, userApiRepository)
    }

    private val walletRechargeGiftInfoUseCase: WalletRechargeGiftInfoUseCase by lazy {
        WalletRechargeGiftInfoUseCase(lifecycleOwnerCompat, userApiRepository)
    }


    /**
     * 创建充值订单 , 进入充值支付流程
     * 1,创建充值订单
     * 2,进入支付页面
     * 3,充值订单支付完成
     * 4,查询订单状态并打开订单完成页面
     * @param context Context
     * @param rechargeId String
     * @param tradeClientMetaData String
     * @param amount String
     * @param rTraceId String
     * @param orderSource String
     */
    override fun createWalletRechargeOrder(
        context: Context,
        rechargeId: String?,
        tradeClientMetaData: String?,
        amount: String?,
        rTraceId: String?,
        orderSource: String?
    ) {
        walletRechargeCreateOrderUseCase.ktxExecute2 {
            request =
                WalletRechargeCreateOrderRequest(rechargeId, tradeClientMetaData, amount, rTraceId, orderSource)
            // Payment starts only when both payOrderId and orderSn are non-blank; otherwise only
            // the metrics call follows, which runs on every success, even when data is null.
            onSuccess = {
                it?.data?.also { rechargeOrderBean ->
                    if (rechargeOrderBean.payOrderId.isNotNullOrEmptyOrBlank() &&
                        rechargeOrderBean.orderSn.isNotNullOrEmptyOrBlank()
                    ) {
                        // The !! cannot throw because both values were just checked; payOrderId
                        // goes to the SDK as txn, and orderSn is kept for the status query.
                        doPayOrder(rechargeOrderBean.payOrderId!!, rechargeOrderBean.orderSn!!, rTraceId)
                    }
                }
                WalletRechargeMetrics.metricsCreateOrderResponse(it?.data)
            }
        }
    }

    /**
     * 进入充值支付流程
     * @param txn String
     * @param orderSn String
     * @param rTraceId String
     */
    private fun doPayOrder(
        txn: String,
        orderSn: String,
        rTraceId: String?
    ) {
        // Any exception while building or starting the SDK flow is caught and only recorded in
        // metrics; nothing is shown to the view from here.
        try {
            // With no view or no activity, the flow does nothing.
            view?.getFragmentActivity()?.also {
                // The first result block receives the payment page's context; the second and third
                // ignore their last two arguments and just close that page.
                FTPaymentSDK.with(it)
                    .createPostPayService()
                    .showPostPaymentPage()
                    .withData(PaymentPostPayRequestData(txn, false, rTraceId))
                    .setResultBlock(
                        { paymentContext ->
                            queryOrderCompleteStatus(orderSn, paymentContext)
                        },
                        { context, _, _ ->
                            finishPaymentActivity(context)
                        },
                        { context, _, _ ->
                            finishPaymentActivity(context)
                        })
                    .doAction()
            }
        } catch (e: Exception) {
            WalletRechargeMetrics.metricsCreateOrderPay(e)
        }
    }

    /**
     * 查询订单状态,打开订单完成页面
     * @param orderSn String
     * @param paymentPageContext Context
     */
    private fun queryOrderCompleteStatus(
        orderSn: String,
        paymentPageContext: Context
    ) {
        walletRechargeCheckOrderStatusUseCase.ktxSilentExecute2 {
            request = QueryOrderCompleteStatusRequest(orderSn, null)
            // The completion screen opens only when data is non-null; metrics run either way, with
            // the completion info or null.
            onSuccess = {
                it?.data?.also { statusModel ->
                    view?.startOrderCompleteActivity(
                        orderSn,
                        statusModel.orderCompletedInfo
                    )
                }
                WalletRechargeMetrics.metricsOrderCompleteStatus(it?.data?.orderCompletedInfo)
            }
            // The payment page is closed here rather than in onSuccess, after the completion
            // screen has been requested.
            completer = {
                finishPaymentActivity(paymentPageContext)
            }
        }
    }

    private fun finishPaymentActivity(paymentPageContext: Context) {
        // asActivity may give null for a non-Activity context, and then nothing is finished; the
        // isFinishing check skips finish when the page is already closing.
        asActivity(paymentPageContext)?.run {
            if (!this.isFinishing) {
                this.finish()
            }
        }
    }

    /**
     * 查询充值信息
     * @param selectPackageId String
     */
    override fun queryWalletRechargeInfo(selectPackageId: String?) {
        // The skeleton is shown before the request and hidden in each of the three outcome
        // callbacks below.
        view?.showSkeletonScreen()
        walletRechargeInfoUseCase.ktxExecute2 {
            request = selectPackageId
            onSuccess = {
                view?.showRechargeView(it?.data)
                view?.hideSkeletonScreen()
            }
            // Business and API errors are handled alike: the error view replaces the content.
            businessError = { _, _, _ ->
                view?.showServerErrorView()
                view?.hideSkeletonScreen()
            }
            apiError = { _, _, _ ->
                view?.showServerErrorView()
                view?.hideSkeletonScreen()
            }
        }
    }

    /**
     * 查询钱包充值优惠信息
     * @param amountId String
     * @param amount String
     */
    override fun queryWalletRechargeCoupons(amountId: String?, amount: String?) {
        // Only the latest tap's answer applies: a late answer for an earlier one is dropped.
        walletRechargeGiftInfoUseCase.dispose()
        walletRechargeGiftInfoUseCase.ktxSilentExecute2 {
            // The request is a map keyed selectedId and amount; either value may be null.
            request = mutableMapOf("selectedId" to amountId, "amount" to amount)
            // The amount selection is applied in every outcome, so a failed coupon lookup still
            // selects the amount but clears the coupon view with null.
            onSuccess = {
                view?.updateCouponView(it?.data)
                view?.updateAmountSelected(amountId)
            }
            businessError = { _, _, _ ->
                view?.updateCouponView(null)
                view?.updateAmountSelected(amountId)
            }
            apiError = { _, _, _ ->
                view?.updateCouponView(null)
                view?.updateAmountSelected(amountId)
            }
        }
    }
}
