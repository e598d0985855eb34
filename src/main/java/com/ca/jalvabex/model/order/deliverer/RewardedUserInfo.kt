package com.ca.jalvabex.model.order.deliverer

import androidx.annotation.Keep

/**
 * 打赏过骑手的用户
 */
@Keep
data class RewardedUserInfo(
    val avatar: String?,
    val name: String?,
    val rewardTime: String?,
    val rewardAmount: String?
)
