/*
 * Wraps the optional title and content returned after changing the refund account.
 */
package com.ca.jalvabex.model.order.service

import androidx.annotation.Keep

/**
 * 修改退款账户的结果；message 非空时弹窗展示
 */
@Keep
data class ReturnAccountEntity(
    val message: ReturnAccountMessage?
) {
    @Keep
    data class ReturnAccountMessage(
        val title: String?,
        val content: String?
    )
}
