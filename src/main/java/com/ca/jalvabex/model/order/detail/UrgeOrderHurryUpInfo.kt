package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 催单后发往骑手 IM 的消息内容
 */
@Keep
data class UrgeOrderHurryUpInfo(
    val customerTopContent: String?,
    val delivererTopContent: String?,
    val middleContent: String?,
    val bottomContent: String?,
    val labelInfoList: List<UrgeOrderHurryUpInfoLabelInfoItem>?
)
