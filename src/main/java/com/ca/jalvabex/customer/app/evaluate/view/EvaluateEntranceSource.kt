package com.ca.jalvabex.customer.app.evaluate.view

/**
 * Where the review page was opened from, sent with the review tracking as entranceSource.
 */
enum class EvaluateEntranceSource(val source: String) {
    //订单列表的评价按钮
    ORDER_LIST("orderList"),
    //订单列表的评价弹窗
    ORDER_LIST_ALERT("orderListAlert"),
    //待评价订单列表
    ORDER_REVIEW_LIST("orderReviewList"),
    //评价成功页的继续评价
    REVIEW_MORE("reviewMore")
}
