package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 催单 IM 消息中的快捷标签
 */
@Keep
data class UrgeOrderHurryUpInfoLabelInfoItem(
    val label: String?,
    /*用户侧展示的详情*/
    val customerLabelDetail: String?,
    /*骑手侧展示的详情*/
    val delivererLabelDetail: String?,
    val time: Long?
)
