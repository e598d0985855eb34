package com.ca.jalvabex.model.order.deliverer

import androidx.annotation.Keep

/**
 * 打赏下单结果；payNo 为空表示无需支付
 */
@Keep
data class RewardDelivererResult(
    val payNo: String?
)
