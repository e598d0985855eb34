package com.ca.jalvabex.customer.app.p_order.create.usecase

import com.ca.jalvabex.customer.app.payment.helper.bean.PayDataBean

/**
 * What LoadSelectedPayMethodCase emits: the pay method the user chose last time (null when none
 * could be loaded) and the ids the payment lookup answered with.
 */
data class SelectedPayMethodData(
    val paymentGroupId: String? = null,
    val paymentMethodType: String? = null,
    val payData: PayDataBean?
)
