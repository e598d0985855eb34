package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep
import com.ca.jalvabex.model.coupon.PlatformPointRedeemRulesItem
import kotlinx.parcelize.Parcelize

/**
 * 支付成功页积分信息：本单的门店积分、平台积分、返现，以及平台积分的规则说明
 */
@Keep
@Parcelize
data class OrderPaySuccessPointInfoModel(
    /*门店积分*/
    val merchantReward: OrderPaySuccessRewardPointModel? = null,
    /*平台积分*/
    val platformReward: OrderPaySuccessRewardPointModel? = null,
    /*返现*/
    val cashbackReward: OrderPaySuccessRewardPointModel? = null,
    /*平台积分规则*/
    val platformScoreDescList: List<PlatformPointRedeemRulesItem>? = null
) : Parcelable
