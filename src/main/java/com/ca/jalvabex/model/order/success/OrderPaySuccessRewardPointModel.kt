package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep

import com.ca.jalvabex.model.common.CommonBottomDialogModel
import kotlinx.parcelize.Parcelize

/**
 * 支付成功页单项积分 [OrderPaySuccessRewardPointType]
 */
@Keep
@Parcelize
data class OrderPaySuccessRewardPointModel(
    val scoreType: String?,
    /*本单获得积分*/
    val point: String?,
    /*累计积分*/
    val total: String?,
    /*会员额外积分*/
    val vipRewardPoint: String?,
    /*是否已领取；false 时展示领取按钮*/
    val receivedReward: Boolean?,
    /*返利金额*/
    val rewardAmount: String?,
    val desc: String?,
    /*说明弹窗内容*/
    val tips: CommonBottomDialogModel?
) : Parcelable
