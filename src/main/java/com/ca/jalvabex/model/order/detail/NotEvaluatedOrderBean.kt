package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 最近一笔未评价订单（订单列表邀评弹窗）
 */
@Keep
data class NotEvaluatedOrderBean(
    val sn: String?,
    val orderSn: String?,
    /*订单业务类型*/
    val orderBizType: Int?,
    /*评价页链接，非空时直接跳转*/
    val link: String?
)
