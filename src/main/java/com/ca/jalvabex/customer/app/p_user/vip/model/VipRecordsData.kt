package com.ca.jalvabex.customer.app.p_user.vip.model

/**
 * One purchase record of the membership manager's records list.
 */
data class VipRecordsData(
    val title: String?,
    val subtitle: String?,
    val priceDesc: String?,
    val openTime: String?,
    val isRefund: Boolean,
    val statusDetailId: String?,
    val statusDesc: String?,
    val refundButton: String?,
    val refundFailReason: String?,
    /**
     * The confirmation shown before a refund is requested; null when the record offers none.
     */
    val refundConfirm: VipRefundConfirmData?
) {
    /**
     * The refund flag under the name the records row reads; same value as [isRefund].
     */
    val isRefund_2: Boolean
        get() = isRefund
}
