package com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 描述：订单任务条件的判断
 */
class OrderTaskStatusRequest(
    val taskOrderId: String? = null,
    /**
     * 首页任务弹窗
     */
    val canReceiveTaskOrderId: String? = null,
    val sn: String? = null,
    val sourceId: String
) : BaseRequest()
