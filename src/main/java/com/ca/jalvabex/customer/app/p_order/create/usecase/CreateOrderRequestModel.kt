package com.ca.jalvabex.customer.app.p_order.create.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest

/**
 * 创建订单的request
 */
data class CreateOrderRequestModel(
    val request: CreateOrderRequest, //网路请求参数
    val rTraceId: String?,//下单trackId
    val gTraceId: String?,//确认支付页面trackId
    val shippingType: Int?,//配送方式
    val wechatId: String? = ApplicationMemory.getInstance().wechatId.toString(), //微信id
    val bulkSn: String?
) : BaseRequest()
