/*
 * Request parameters for a group-order share link: an order number, plus an activity type that
 * defaults to GROUP.
 */
package com.ca.jalvabex.model.hybrid.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 类描述: 获取拼团分享链接的请求参数请求
 */
class GetShareOrderLinkRequest(

    /**
     * 订单号
     */
    val orderNo: String?,

    /**
     * 活动类型
     */
    val activityType: String = "GROUP"

) : BaseRequest() {

    constructor(orderNo: String) : this(orderNo, "GROUP")
}
