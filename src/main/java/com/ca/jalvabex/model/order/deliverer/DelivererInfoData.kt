package com.ca.jalvabex.model.order.deliverer

import androidx.annotation.Keep

/**
 * 骑手信息（评价成功页骑手卡片、打赏卡片、标签卡片）
 */
@Keep
data class DelivererInfoData(
    val delivererId: String?,
    val delivererName: String?,
    val delivererAvatar: String?,
    /*骑手评价指标文案*/
    val reviewPageMetricText: String?,
    /*货币代码，缺省时用本地价格单位*/
    val moneyCode: String?,
    /*打赏信息，为空时不展示打赏卡片*/
    val rewardInfo: DelivererRewardInfo?,
    /*骑手标签*/
    val delivererTags: List<String?>?
) {

    /**
     * 打赏信息
     */
    @Keep
    data class DelivererRewardInfo(
        val rewardTitle: String?,
        val rewardNote: String?,
        /*已打赏金额，非空表示已打赏*/
        val alreadyRewardedAmount: String?,
        /*是否可以打赏*/
        val canReward: Boolean?,
        val rewardButtonText: String?,
        /*可选打赏金额*/
        val rewardAmountConfigs: List<String?>?,
        /*已打赏用户头像*/
        val rewardedUserAvatars: List<String?>?,
        val rewardedUserCount: Int?,
        /*自定义金额配置*/
        val otherAmountConfig: String?
    )
}
