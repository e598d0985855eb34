package com.ca.jalvabex.customer.app.p_user.ordertask.ui.repository

/**
 * 描述： 订单任务获取任务的入口类型
 * @param MAIN 首页弹窗
 * @param ORDER_DETAIL 订单详情页面
 * @param ORDER_SUCCESS 订单支付成功页面
 */
enum class OrderTaskGetTaskType(val type: String) {
    /**
     * Each entry keeps a fixed lowercase string in type, apart from the constant name.
     */
    MAIN("main"),
    ORDER_DETAIL("order_detail"),
    ORDER_SUCCESS("order_success"),

    /**
     * 任务中心
     */
    TASK_CENTER("task_center")
}
