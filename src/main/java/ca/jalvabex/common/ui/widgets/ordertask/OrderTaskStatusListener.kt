/*
 * Only declares the callbacks. The implementing page decides what each jump does, and
 * onSkipOrderTaskActivity may receive a null bean.
 */
package ca.jalvabex.common.ui.widgets.ordertask

import com.ca.jalvabex.customer.app.p_user.ordertask.ui.module.OrderTaskStatusBean
import com.ca.jalvabex.customer.app.p_user.ordertask.ui.view.widgets.OrderTaskStatusModule

/**
 * OrderTaskStatusView 的回调：状态变化（带入口类型）、领取失败、跳转任务页或链接
 */
interface OrderTaskStatusListener {

    fun onChangeData(orderTaskStatusModule: OrderTaskStatusModule)

    fun onReceivedFailed()

    fun onSkipOrderTaskActivity(data: OrderTaskStatusBean?)

    fun onSkipLink(link: String)
}
