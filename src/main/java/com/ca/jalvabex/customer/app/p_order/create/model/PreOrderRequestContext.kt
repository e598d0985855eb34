package com.ca.jalvabex.customer.app.p_order.create.model

import com.ca.jalvabex.model.order.success.OrderPaySuccessModel

/**
 * Pre-order request context
 */
data class PreOrderRequestContext(
    val walletRechargeInfo: OrderPaySuccessModel? = null,
)
