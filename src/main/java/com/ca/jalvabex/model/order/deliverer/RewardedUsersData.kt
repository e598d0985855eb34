package com.ca.jalvabex.model.order.deliverer

import androidx.annotation.Keep

/**
 * 打赏用户分页列表
 */
@Keep
data class RewardedUsersData(
    val rows: List<RewardedUserInfo?>?,
    val hasNext: Boolean?,
    /*列表底部提示文案*/
    val message: String?
)
