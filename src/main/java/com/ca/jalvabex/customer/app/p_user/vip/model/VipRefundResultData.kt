package com.ca.jalvabex.customer.app.p_user.vip.model

/**
 * The server's copy for the dialog shown after a membership refund went through.
 */
data class VipRefundResultData(
    val title: String?,
    val content: String?,
    val button: String?
)
