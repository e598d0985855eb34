package com.ca.jalvabex.android.deliverer.view.card

import com.ca.jalvabex.model.order.deliverer.DelivererRewardStatus

/**
 * What the reward (打赏) card shows, built from DelivererInfoData.rewardInfo.
 */
data class DelivererGiftUiModel(
    val delivererId: String?,
    val rewardTitle: String?,
    val rewardNote: String?,
    val rewardStatus: DelivererRewardStatus,
    /*金额单位*/
    val countryMoneyCode: String?,
    val rewardButtonText: String?,
    /*已打赏金额*/
    val alreadyRewardedAmount: String?,
    /*可选打赏金额*/
    val rewardAmountConfig: List<String>?,
    /*已打赏用户头像*/
    val rewardedUserAvatars: List<String>?,
    val rewardedUserCount: Int,
    /*自定义金额配置*/
    val otherAmountConfig: String?
)
