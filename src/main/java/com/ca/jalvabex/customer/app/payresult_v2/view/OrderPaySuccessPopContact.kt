/*
 * Contract between the pay-success task popup view and its presenter: the presenter requests order
 * task info, rewards points and the evaluate red package by order number, and reports back through
 * the view's callbacks.
 */
package com.ca.jalvabex.customer.app.payresult_v2.view

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean

/**
 * des: OrderPaySuccess 任务弹窗
 */
interface OrderPaySuccessPopContact {

    interface View : IView {

        val fragmentActivity: FragmentActivity?

        fun updateOrderTaskStatusView(orderTaskBean: OrderTaskStatusBean?)

        fun initEvaluate()

        fun onRewardPointSuccess(totalPoint: String?)

        fun requestFallingPopView(needDelayShow: Boolean)
    }

    interface Presenter : IPresenter<View?> {

        fun requestOrderTaskUserInfo(orderSn: String?)

        fun doRewardOrderPoints(orderSn: String?)

        /**
         * showEvaluate defaults to true, so callers may omit it.
         */
        fun requestEvaluateRedPackage(
            orderSn: String?,
            restaurantId: String?,
            showEvaluate: Boolean = true
        )
    }
}
