/*
 * Runs the pay-success screen's follow-up work: it sends payment tracking events, asks the server
 * to award order points, loads the order-task reward info, and chooses between an evaluation
 * prompt and a red packet dialog. Each request goes through a use case built lazily on first use,
 * bound to lifecycleOwnerCompat, and results reach the screen only through nullable view calls, so
 * a missing view gets nothing. The evaluation path calls requestFallingPopView with true, and the
 * red packet paths call it with false.
 */
package com.ca.jalvabex.customer.app.payresult_v2.presenter

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.hybrid.redpackage.RedPacketManager
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType

import com.ca.jalvabex.android.orders.complete.OrderPaySuccessTrackUtil
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopContact
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.common.OrderTaskRefreshUseCase
import com.ca.jalvabex.domain.common.request.OrderTaskRefreshRequest
import com.ca.jalvabex.domain.hybrid.EvaluateRedPackageZipRequest
import com.ca.jalvabex.domain.hybrid.EvaluateRedPackageZipUseCase
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsRequestModel
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsUseCase

/**
 * @description 支付成功相关
 *
 */
class OrderPaySuccessPopPresenter :
    BasePresenter<OrderPaySuccessPopContact.View>(), OrderPaySuccessPopContact.Presenter {
    /**
     * Built on first use; only the points use case reads it.
     */
    private val orderApiRepository by lazy { OrderApiRepository() }
    /**
     * Backs the order-task refresh use case.
     */
    private val repository by lazy { CommonApiRepository() }

    private val hybridApiRepository by lazy { HybridApiRepository() }
    /**
     * Pairs the hybrid repository with lifecycleOwnerCompat for the combined evaluation and red
     * packet request.
     */
    private val evaluateRedPackageZipUseCase by lazy {
        EvaluateRedPackageZipUseCase(
            lifecycleOwnerCompat,
            hybridApiRepository
        )
    }

    /**
     * Uses orderApiRepository, so the first points request also creates that repository.
     */
    private val doRewardPointsUseCase by lazy {
        DoRewardOrderPointsUseCase(
            lifecycleOwnerCompat,
            orderApiRepository
        )
    }
    private val orderTaskRefreshUseCase by lazy {
        OrderTaskRefreshUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }
    /*
      上报数据
     */
    fun sendEventTracker(orderSn: String?, payType: String?, shippingType: Int?) {
        // Order number, pay type and shipping type are passed through unchanged, nulls included.
        OrderPaySuccessTrackUtil.payOrderSuccessEvent(
            orderSn,
            payType,
            shippingType
        )
        // Two fixed event tokens with no parameters are sent after the order event.
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create("srs96i", null))
        AnalyticsManager.adjustServer.event(AnalyticsEvent.create("1pqm49", null))
    }

    /**
     * 执行积分奖励
     */
    override fun doRewardOrderPoints(orderSn: String?) {

        // Only onSuccess is set here, while the two later requests also set failure handlers.
        doRewardPointsUseCase.ktxExecute2 {
            request =
                DoRewardOrderPointsRequestModel(orderSn, "PAY_COMPLETE_PAGE")
            onSuccess = { response ->
                val scoreValue = response?.data?.currentTotalScore?.let {
                    // A score that is null, empty or blank becomes null, so the view is not called
                    // and no points are shown.
                    it.isNotNullOrEmptyOrBlank().let { isScore ->
                        if (isScore) it else null
                    }
                }
                scoreValue?.also { score ->
                    view?.onRewardPointSuccess(score)
                }

            }

        }
    }

    /**
     * 订单任务， 获取奖励信息
     */
    override fun requestOrderTaskUserInfo(orderSn: String?) {
        orderTaskRefreshUseCase.ktxSilentExecute2 {
            // Asks for the ORDER_SUCCESS task type for this order; the other fields are null apart
            // from the fixed 3.
            request =
                OrderTaskRefreshRequest(
                    null,
                    null,
                    orderSn,
                    OrderTaskGetTaskType.ORDER_SUCCESS.type,
                    3,
                    null
                )
            // Response data may be null and is passed on as it is.
            onSuccess = { response ->
                //用户获取奖励成功
                view?.updateOrderTaskStatusView(response?.data)
            }

            // API errors and business errors both send null, so the view handles a failure the
            // same way as an empty result.
            apiError = {
                code, msg, error ->
                view?.updateOrderTaskStatusView(null)
            }

            businessError = { code, msg, result ->
                view?.updateOrderTaskStatusView(null)
            }

        }

    }

    /**
     * 请求评价
     * @param orderSn orderSn
     */
    override fun requestEvaluateRedPackage(
        orderSn: String?,
        restaurantId: String?,
        showEvaluate: Boolean
    ) {
        evaluateRedPackageZipUseCase.ktxSilentExecute2 {
            request = EvaluateRedPackageZipRequest(orderSn, restaurantId)
            // The evaluation prompt wins only if isPopup is exactly 1 and the caller allows it;
            // for example, isPopup 1 with showEvaluate false falls through to the red packet
            // branch.
            onSuccess = { response ->
                val data = response?.data
                val evaluateBean = data?.evaluateBean
                val isPopup = evaluateBean?.isPopup

                if (response != null && data != null &&
                    evaluateBean != null && isPopup != null && isPopup == 1 && showEvaluate
                ) {
                    view?.initEvaluate()
                    view?.requestFallingPopView(true)
                } else {
                    with(data?.redPackageBean) {

                        //有链接地址
                        if (this?.url.isNotNullOrEmptyOrBlank()) {
                            // The falling pop is requested with false only from the dialog's
                            // callback, not right away.
                            RedPacketManager.getInstance().startRedPacketDialogFragment(
                                redPacketBean = this!!,
                                currentActivity = view?.fragmentActivity
                            ) {
                                view?.requestFallingPopView(false)
                            }

                        } else {
                            // With no usable url, the falling pop is requested at once with false.
                            view?.requestFallingPopView(false)
                        }

                    }

                }
            }

        }

    }
}
