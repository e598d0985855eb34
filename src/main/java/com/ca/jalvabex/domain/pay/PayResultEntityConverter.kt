package com.ca.jalvabex.domain.pay

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentHybridPayResultEntity
import ca.jalvabex.android.payment.util.GsonUtils

/**
 * Reads the pay-method JSON the payment SDK reports back into its entity. Null or blank JSON
 * gives null without parsing.
 */
fun convertToPayResultEntity(payMethodJson: String?): PaymentHybridPayResultEntity? {
    return payMethodJson?.takeIf { it.isNotNullOrEmptyOrBlank() }
        ?.let { GsonUtils.fromJson<PaymentHybridPayResultEntity>(it, PaymentHybridPayResultEntity::class.java) }
}
