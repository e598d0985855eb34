package com.ca.jalvabex.model.order.service

import androidx.annotation.Keep
import com.ca.jalvabex.customer.app.p_order.services.model.AfterSalesReasonEntity

/**
 * 订单可申请的售后（退款）原因列表
 */
@Keep
data class OrderRefundReasonListModel(
    val reasonList: List<AfterSalesReasonEntity>?
)
