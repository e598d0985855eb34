package com.ca.jalvabex.model.order.success

import androidx.annotation.Keep

/**
 * 领取订单平台积分结果
 */
@Keep
data class OrderRewardPointsResultModel(
    /*领取后的积分总数*/
    val currentTotalScore: String?,
    /*任务中心链接*/
    val taskCenterLink: String?
)
