package com.ca.jalvabex.model.order.evaluate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 评价成功页展示的待评价订单；点击后进入该订单的发布评价页。
 */
@Parcelize
data class NotEvaluateOrder(
    val sn: String?,
    /*订单业务类型*/
    val businessType: String?
) : Parcelable
