package com.ca.jalvabex.model.order.service

import androidx.annotation.Keep

/**
 * 订单商家电话
 */
@Keep
data class OrderMerchantMobileBean(
    val merchantMobile: String?
)
