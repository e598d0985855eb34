package com.ca.jalvabex.customer.app.payresult_v2

import android.content.Context

import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.android.orders.complete.view.OnlinePaySuccessActivity
import com.ca.jalvabex.customer.app.p_order.create.OrderStatusChangeSubscription
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessActivity
import com.ca.jalvabex.model.order.success.OrderStatusModel

/**
 * What follows a payment on the pages that start one. Only the server's order-complete status
 * counts as paid: an answer without completed-order info is not a payment and reports nothing.
 */
class PaymentResultManager(private val context: Context?) {

    /**
     * Tells the order-status observers (home order card, order lists) the order was paid, when the
     * server's status says it completed. needNotifyForScheduledGoodsPage asks that a scheduled-goods
     * page be told as well; no such page exists in this tree, so the flag changes nothing here.
     */
    fun notifyPaySuccess(needNotifyForScheduledGoodsPage: Boolean, orderStatusModel: OrderStatusModel?) {
        val completedInfo = orderStatusModel?.orderCompletedInfo ?: return
        OrderStatusChangeSubscription.instance.notifyUpdate(completedInfo.statusString, null)
    }

    /**
     * Opens the page after a completed payment: the price-difference page for a patch order, else
     * the order's pay success page (which goes on to the order detail when the server sent no
     * success data). Nothing opens without a completed status.
     */
    fun launchPaySuccessPage(isPatch: Boolean, orderSn: String?, statusModel: OrderStatusModel?) {
        val ctx = context ?: return
        val completedInfo = statusModel?.orderCompletedInfo ?: return
        if (isPatch) {
            OnlinePaySuccessActivity.startOnlinePaySuccessActivity(ctx, true)
        } else if (orderSn != null) {
            OrderPaySuccessActivity.startOrderPaySuccessActivity(ctx, orderSn, completedInfo)
        }
    }

    /**
     * The payment could not be started (bad request data, no payment app); shows why.
     */
    fun doPayRequestError(message: String?) {
        showToast(context, message)
    }
}
