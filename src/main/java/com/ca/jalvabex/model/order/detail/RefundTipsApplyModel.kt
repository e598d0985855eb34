package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 评价成功页"退小费"卡片
 */
@Keep
data class RefundTipsApplyModel(
    val icon: String?,
    /*费用名称*/
    val chargeName: String?
)
