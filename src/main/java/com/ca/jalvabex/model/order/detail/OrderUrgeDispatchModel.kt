package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 催调度（加小费加派）弹窗数据
 */
@Keep
data class OrderUrgeDispatchModel(
    /*是否已经加过小费*/
    val addedTip: Boolean?,
    val statusTitle: String?,
    val statusDesc: String?,
    val content: String?,
    val btnText: String?,
    /*加派类型*/
    val additionalType: String?
) {
    /**
     * Null when the server did not say; callers treat that as not added.
     */
    fun isAddedTipCompat(): Boolean? = addedTip
}
