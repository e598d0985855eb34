package com.ca.jalvabex.customer.app.p_user.vip.model

/**
 * The server's copy for the dialog asking to confirm a membership refund.
 */
data class VipRefundConfirmData(
    val title: String?,
    val content: String?,
    val leftButton: String?,
    val rightButton: String?
)
