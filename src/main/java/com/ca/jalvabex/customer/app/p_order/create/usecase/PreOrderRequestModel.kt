/*
 * Bundles a create-order request with trace ids, shipping type, bulk serial and WeChat id for the
 * pre-order call, and defaults wechatId to ApplicationMemory's current value as a string.
 */
package com.ca.jalvabex.customer.app.p_order.create.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.cache.ApplicationMemory
import com.ca.jalvabex.model.order.create.request.CreateOrderRequest

data class PreOrderRequestModel(
    val request: CreateOrderRequest,
    val rTraceId: String?,
    val gTraceId: String?,
    val shippingType: Int?,
    val wechatId: String? = ApplicationMemory.getInstance().wechatId.toString(),
    val bulkSn: String?
):BaseRequest()
