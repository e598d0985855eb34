/*
 * Backs the order pay-success screen by turning each view request into a call on one lazily built
 * use case and passing any returned data to the attached view, which is skipped when null. All use
 * cases share lifecycleOwnerCompat, and each repository instance is handed to exactly one use
 * case. The evaluate, recommend and task calls go through ktxSilentExecute2, while share and
 * reward points go through ktxExecute2. No state is kept between calls, so they can be made in any
 * order.
 */
package com.ca.jalvabex.customer.app.payresult_v2.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPayResultEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendRequest
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.usecase.PursuitRecommendUseCase
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskApiRepository
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskGetTaskType
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository.OrderTaskStatusRequest
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.usecase.OrderTaskUserInfoUseCase
import com.ca.jalvabex.customer.app.payresult_v2.OrderPaySuccessContact
import com.ca.jalvabex.customer.app.payresult_v2.OrderPaySuccessTrackUtil
import com.ca.jalvabex.customer.app.payresult_v2.api.OrderPaySuccessApiRepository
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.customer.app.payresult_v2.usecase.EvaluateRedPackageZipRequest
import com.ca.jalvabex.customer.app.payresult_v2.usecase.EvaluateRedPackageZipUseCase
import com.ca.jalvabex.customer.app.payresult_v2.usecase.OrderBannerShareUseCase
import com.ca.jalvabex.customer.app.redpacket.RedPacketManager
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsRequestModel
import com.ca.jalvabex.domain.orders.DoRewardOrderPointsUseCase

/**
 * 评价弹窗及红包接口
 *
 */
class OrderPaySuccessPresenter :
    BasePresenter<OrderPaySuccessContact.View>(),
    OrderPaySuccessContact.Presenter {

    /**
     * Returns one response that carries both the evaluate bean and the red packet bean, so a
     * single call decides which popup to show.
     */
    private val evaluateRedPackageZipUseCase by lazy {
        EvaluateRedPackageZipUseCase(
            lifecycleOwnerCompat
        )
    }

    private val pursuitRecommendUseCase by lazy { PursuitRecommendUseCase(lifecycleOwnerCompat) }

    /**
     * Created once and passed into orderBannerShareUseCase, which reuses it for every share query.
     */
    private val orderPaySuccessApiRepository: OrderPaySuccessApiRepository by lazy {
        OrderPaySuccessApiRepository()
    }
    private val orderBannerShareUseCase: OrderBannerShareUseCase by lazy {
        OrderBannerShareUseCase(
            lifecycleOwnerCompat,
            orderPaySuccessApiRepository
        )

    }

    private val repository: OrderTaskApiRepository by lazy { OrderTaskApiRepository() }
    private val orderTaskUserInfoUseCase by lazy {
        OrderTaskUserInfoUseCase(
            lifecycleOwnerCompat,
            repository
        )
    }

    private val orderApiRepository: OrderApiRepository by lazy { OrderApiRepository() }
    private val doRewardPointsUseCase by lazy {
        DoRewardOrderPointsUseCase(
            lifecycleOwnerCompat,
            orderApiRepository
        )
    }

    /**
     * Not part of the Presenter contract. It fires the order-level pay success event first, then
     * the Adjust event, which takes no order details.
     */
    fun sendEventTracker(
        orderSn: String?,
        payType: String?,
        shippingType: Int?
        ) {
        OrderPaySuccessTrackUtil.payOrderSuccessEvent(orderSn, payType, shippingType)
        AdjustPayResultEventTracker.sendPaySuccessEvent()
    }

    /**
     * 评价接口
     */
    override fun requestEvaluateRedPackage(orderSn: String?, restaurantId: String?) {
        ktxSilentExecute2(evaluateRedPackageZipUseCase) {
            request = EvaluateRedPackageZipRequest(orderSn, restaurantId)
            // The evaluate popup takes precedence. Only when both beans exist and isPopup is
            // exactly 1 does the view show it. Otherwise, such as when isPopup is 0 or null, the
            // red packet path runs, so one response never opens both popups.
            onSuccess = { response ->
                val evaluateRedPackageZipBean = response?.data
                val evaluateBean = evaluateRedPackageZipBean?.evaluateBean

                if (evaluateRedPackageZipBean != null && evaluateBean != null && evaluateBean.isPopup != null && evaluateBean.isPopup == 1) {
                    // 评价接口需要弹窗
                    view?.initEvaluate()
                } else {
                    // 红包接口，调用红包弹窗
                    val redPackageBean = evaluateRedPackageZipBean?.redPackageBean
                    // A red packet is shown only when its url passes this check, so a bean without
                    // a usable url shows nothing.
                    if (redPackageBean?.url.isNotNullOrEmptyOrBlank()) {

                        // The explicit null check is needed because redPackageBean stays a
                        // nullable type after the url test. When sharing data is needed,
                        // getShareOrderData gets the order number; otherwise the dialog opens
                        // directly with a null second argument.
                        if (redPackageBean != null && redPackageBean.isNeedShareWxData) {
                            RedPacketManager.getInstance()
                                .getShareOrderData(orderSn, redPackageBean)
                        } else {
                            RedPacketManager.getInstance()
                                .startRedPacketDialogFragment(redPackageBean, null)
                        }
                    }
                }
            }
            // These flags are set false here and in requestPursuitRecommendView, while the share
            // and reward calls leave them at their defaults.
            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    /**
     * 获取订单完成页面,获取拼手推荐餐厅视图信息
     */
    override fun requestPursuitRecommendView(orderSn: String?) {
        ktxSilentExecute2(pursuitRecommendUseCase) {
            request = PursuitRecommendRequest(orderSn)
            onSuccess = { response ->
                response?.data?.apply {
                    // Called only with non-null data. A null body leaves the widget untouched.
                    view?.initPursuitWidget(this)
                }
            }
            supportLogin = false
            apiErrorAutoToast = false
        }
    }

    /**
     * 分享
     */
    override fun queryOrderBannerShare(request: OrderBannerShareRequest?) {
        // The caller's request is passed through unchanged, even when it is null.
        ktxExecute2(orderBannerShareUseCase) {
            this.request = request
            onSuccess = { response ->
                response?.data?.apply {
                    view?.doShare(this)
                }
            }
        }
    }

    /**
     * 粉团任务
     */
    override fun requestOrderTaskUserInfo(orderSn: String?) {
        ktxSilentExecute2(orderTaskUserInfoUseCase) {
            // The request carries these four fields only (as OrderTaskStatusView sends them); the
            // two further values this call once passed (3, null) have no field to go to.
            request = OrderTaskStatusRequest(
                null,
                null,
                orderSn,
                OrderTaskGetTaskType.ORDER_SUCCESS.type
            )
            // Every outcome updates the task view. Both error paths pass null, as does a
            // successful response with null data, so the view must accept null.
            onSuccess = { response ->
                view?.updateOrderTaskStatusView(response?.data)
            }
            apiError = { _, _, _ ->
                view?.updateOrderTaskStatusView(null)
            }
            businessError = { _, _, _ ->
                view?.updateOrderTaskStatusView(null)
            }
        }
    }

    //--------------------------订单奖励粉币--------------------------
    /**
     * 订单奖励粉币
     */
    override fun doRewardOrderPoints(orderSn: String?) {
        ktxExecute2(doRewardPointsUseCase) {
            // The second value is a fixed source tag for this page.
            request = DoRewardOrderPointsRequestModel(orderSn, "PAY_COMPLETE_PAGE")
            onSuccess = { response ->
                response?.data?.currentTotalScore?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                    view?.onRewardPointSuccess(it)
                }
            }
        }
    }

}
