package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 下单页会员免费试用提示弹窗的数据（预下单的 discountSumaryVo）
 */
@Parcelize
data class OrderVipFreeTrialModel(
    /*弹窗标题，html*/
    val desc: String?
) : Parcelable
