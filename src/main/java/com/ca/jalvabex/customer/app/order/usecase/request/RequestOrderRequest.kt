package com.ca.jalvabex.customer.app.order.usecase.request

import okhttp3.RequestBody

/**
 * One create-order page request (pre-order, voucher prompt, submit): the selected shipping type,
 * the page's trace ids, the WeChat id and the order entity. The body is the entity as JSON, taken
 * when the request is sent, so fields written into the entity before that are included.
 */
data class RequestOrderRequest(
    val shippingType: Int,
    val rTraceId: String?,
    val gTraceId: String?,
    val wechatId: String?,
    val entity: OrderRequestEntity?
) {
    val requestBody: RequestBody?
        get() = entity?.convertRequestBody()
}
