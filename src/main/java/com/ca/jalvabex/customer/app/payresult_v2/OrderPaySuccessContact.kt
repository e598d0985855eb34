package com.ca.jalvabex.customer.app.payresult_v2

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.model.PursuitRestWidgetBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

/**
 * Contract between the pay-success page and its presenter: the review prompt or red packet after
 * paying, the recommended restaurants, the banner share, the order task card and the reward
 * points.
 */
interface OrderPaySuccessContact {

    interface View : IView {

        fun showContentPage()

        /** The order task card; null hides it (no task, or the request failed). */
        fun updateOrderTaskStatusView(orderTaskBean: OrderTaskStatusBean?)

        fun requestRedPackage(merchantId: String?, orderNo: String?)

        /** The server asks for the review prompt. */
        fun initEvaluate()

        fun updatePushTipView()

        fun initPursuitWidget(data: PursuitRestWidgetBean)

        fun doShare(data: OrderBannerShareBean)

        /** Points were rewarded for the order; totalPoint is the user's new total. */
        fun onRewardPointSuccess(totalPoint: String)
    }

    interface Presenter : IPresenter<View> {

        fun requestEvaluateRedPackage(orderSn: String?, restaurantId: String?)

        fun requestPursuitRecommendView(orderSn: String?)

        fun queryOrderBannerShare(request: OrderBannerShareRequest?)

        fun requestOrderTaskUserInfo(orderSn: String?)

        fun doRewardOrderPoints(orderSn: String?)
    }
}
