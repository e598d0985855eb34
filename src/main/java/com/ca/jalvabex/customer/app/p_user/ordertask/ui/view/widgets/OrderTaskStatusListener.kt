/*
 * Callbacks for order-task status: a data change, a failed receive, and a jump that carries the
 * status bean.
 */
package com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean

interface OrderTaskStatusListener {
    fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule)
    fun onReceivedFailed()
    fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?)
}
