package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import com.ca.jalvabex.model.common.PromptTipEntity
import kotlinx.parcelize.Parcelize

/**
 *desc: 预下单时返回的additional_charge_info
 */
@Parcelize
data class PreOrderAdditionalChargeEntity(
    // 折扣前 额外收费金额
    val originAmount: String?,
    // 顶部折扣描述
    val desc: PromptTipEntity?,
    // 折扣描述右边的icon
    val rightIcon: String?,

    //额外收费项目title
    var title: String?,
    //额外收费项目金额描述
    var amount: String?,
    //额外收费项目图标
    var icon: String?
) : Parcelable
